package parseos;

import java.util.ArrayList;

/**
 * Same layout as SitesList but with separate lists, so entries added here never appear in a
 * SitesList. Setters append, and getters return the live list.
 */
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

	public ArrayList<String> getName2() {
		return calYearHist;
		}
	
	public void setName(String name) {
	andtituloHist.add(name);
	}

	public void setName2(String name2) {
		calYearHist.add(name2);
		}
	
	public ArrayList<String> getWebsite() {
	return andAccionHist;
	}

	public ArrayList<String> getWebsite2() {
		return calMonthHist;
		}
	
	public void setWebsite(String website) {
	andAccionHist.add(website);
	}

	public void setWebsite2(String website2) {
		calMonthHist.add(website2);
		}

	public ArrayList<String> getCategory() {
		return categoryHist;
		}
		
	public ArrayList<String> getCategory2() {
			return dayHist;
			}
	public void setCategory(String category) {
		this.categoryHist.add(category);
		}
	
	/**
	 * Appends to the list returned by getCategory2.
	 */
	public void setCategory2(String category2) {
		this.dayHist.add(category2);
		}
	
}
