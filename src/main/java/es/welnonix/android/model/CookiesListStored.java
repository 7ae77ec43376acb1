/*
 * Keeps a list of CookieToStore entries that starts empty, and toString reports only how many
 * there are.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class CookiesListStored {
	
	public ArrayList<CookieToStore> listOfCookies = new ArrayList<CookieToStore>();

	@Override
	public String toString() {
		return "CookiesListStored [listOfCookies=" + listOfCookies.size() + "]";
	}


	
}
