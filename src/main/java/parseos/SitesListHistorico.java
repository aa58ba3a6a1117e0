/*
 * Keeps six string lists laid out like SitesList but in its own fields, so values added here never
 * show up in a SitesList instance. Set methods add to the end of a list, and get methods return
 * the stored list, which lets callers clear or edit it.
 */
package parseos;

import java.util.ArrayList;

public class SitesListHistorico {
	private ArrayList<String> andtituloHist = new ArrayList<String>();
	private ArrayList<String> andAccionHist = new ArrayList<String>();
	private ArrayList<String> categoryHist = new ArrayList<String>();
	private ArrayList<String> calYearHist = new ArrayList<String>();
	private ArrayList<String> calMonthHist = new ArrayList<String>();
	private ArrayList<String> dayHist = new ArrayList<String>();


	public ArrayList<String> getName() {
	return andtituloHist;
	}

	public ArrayList<String> getCalYear() {
		return calYearHist;
		}
	
	/**
	 * Calling setName twice with the same value stores it twice, because duplicates are not
	 * removed.
	 */
	public void setName(String name) {
	andtituloHist.add(name);
	}

	public void setCalYear(String calYear) {
		calYearHist.add(calYear);
		}
	
	public ArrayList<String> getWebsite() {
	return andAccionHist;
	}

	public ArrayList<String> getCalMonth() {
		return calMonthHist;
		}
	
	public void setWebsite(String website) {
	andAccionHist.add(website);
	}

	public void setCalMonth(String calMonth) {
		calMonthHist.add(calMonth);
		}

	public ArrayList<String> getCategory() {
		return categoryHist;
		}
		
	public ArrayList<String> getDay() {
			return dayHist;
			}
	/**
	 * A null argument is added as an element like any other value.
	 */
	public void setCategory(String category) {
		this.categoryHist.add(category);
		}
	
	/**
	 * Appends to the list returned by getDay.
	 */
	public void setDay(String day) {
		this.dayHist.add(day);
		}
	
}
