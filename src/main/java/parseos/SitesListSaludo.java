/*
 * Wraps one list of strings: setName adds a value and getName returns the list.
 */
package parseos;

import java.util.ArrayList;

public class SitesListSaludo {
	private ArrayList<String> andHello = new ArrayList<String>();
	
	public ArrayList<String> getName() {
	return andHello;
	}
	
	public void setName(String name) {
	andHello.add(name);
	}
	
}
