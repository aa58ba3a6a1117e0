package parseos;

import java.util.ArrayList;

/**
 * Each setter appends to its own list rather than replacing a value. Each getter returns that same
 * list object, so changes made through a getter show up here.
 */
public class SitesList {
	private ArrayList<String> andtitulo = new ArrayList<String>();
	private ArrayList<String> andAccion = new ArrayList<String>();
	private ArrayList<String> category = new ArrayList<String>();
	private ArrayList<String> calYear = new ArrayList<String>();
	private ArrayList<String> calMonth = new ArrayList<String>();
	private ArrayList<String> day = new ArrayList<String>();


	public ArrayList<String> getName() {
	return andtitulo;
	}

	public ArrayList<String> getName2() {
		return calYear;
		}
	
	public void setName(String name) {
	andtitulo.add(name);
	}

	/**
	 * Adds to the list returned by getName2, not the one from getName.
	 */
	public void setName2(String name2) {
		calYear.add(name2);
		}
	
	public ArrayList<String> getWebsite() {
	return andAccion;
	}

	public ArrayList<String> getWebsite2() {
		return calMonth;
		}
	
	public void setWebsite(String website) {
	andAccion.add(website);
	}

	public void setWebsite2(String website2) {
		calMonth.add(website2);
		}

	public ArrayList<String> getCategory() {
		return category;
		}
		
	public ArrayList<String> getCategory2() {
			return day;
			}
	public void setCategory(String category) {
		this.category.add(category);
		}
	
	public void setCategory2(String category2) {
		this.day.add(category2);
		}
	
}
