/*
 * Collects six separate lists of strings. Each set method adds one value to the end of its list,
 * and each get method returns that same list, so callers read the stored values directly and can
 * also change them.
 */
package parseos;

import java.util.ArrayList;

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

	public ArrayList<String> getCalYear() {
		return calYear;
		}
	
	/**
	 * Adds name to the end of andtitulo and replaces nothing; getName returns andtitulo. Nothing
	 * keeps the six lists the same length.
	 */
	public void setName(String name) {
	andtitulo.add(name);
	}

	public void setCalYear(String calYear) {
		this.calYear.add(calYear);
		}
	
	public ArrayList<String> getWebsite() {
	return andAccion;
	}

	public ArrayList<String> getCalMonth() {
		return calMonth;
		}
	
	public void setWebsite(String website) {
	andAccion.add(website);
	}

	public void setCalMonth(String calMonth) {
		this.calMonth.add(calMonth);
		}

	public ArrayList<String> getCategory() {
		return category;
		}
		
	public ArrayList<String> getDay() {
			return day;
			}
	public void setCategory(String category) {
		this.category.add(category);
		}
	
	public void setDay(String day) {
		this.day.add(day);
		}
	
}
