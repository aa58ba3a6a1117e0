package parseos;

import java.util.ArrayList;

/**
 * Setters append to the list their matching getter returns. The getters hand back the live list,
 * not a copy.
 */
public class SitesListEdad {
	private ArrayList<String> andHistorico = new ArrayList<String>();
	private ArrayList<String> andAge = new ArrayList<String>();
	private ArrayList<String> age = new ArrayList<String>();
	

	public ArrayList<String> getName() {
	return andHistorico;
	}
	
	public void setName(String name) {
	andHistorico.add(name);
	}

	
	public ArrayList<String> getWebsite() {
	return andAge;
	}
	
	public void setWebsite(String website) {
	andAge.add(website);
	}
	
	public ArrayList<String> getCategory() {
		return age;
		}
	public void setCategory(String category) {
		this.age.add(category);
		}
	
}
