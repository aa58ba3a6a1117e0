/*
 * Holds three lists of strings that only grow. Each set method adds its argument to one list, and
 * the matching get method returns that list itself.
 */
package parseos;

import java.util.ArrayList;

public class SitesListEdad {
	private ArrayList<String> andHistorico = new ArrayList<String>();
	private ArrayList<String> andAge = new ArrayList<String>();
	private ArrayList<String> age = new ArrayList<String>();
	

	public ArrayList<String> getAndHistorico() {
	return andHistorico;
	}
	
	public void setAndHistorico(String andHistorico) {
	this.andHistorico.add(andHistorico);
	}

	
	public ArrayList<String> getAndAge() {
	return andAge;
	}
	
	public void setAndAge(String andAge) {
	this.andAge.add(andAge);
	}
	
	public ArrayList<String> getAge() {
		return age;
		}
	public void setAge(String age) {
		this.age.add(age);
		}
	
}
