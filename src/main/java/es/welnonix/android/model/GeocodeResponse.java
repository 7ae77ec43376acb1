/*
 * Holds a list of GeocodeResponseItem results, and toString prints the whole list.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class GeocodeResponse {

	public ArrayList<GeocodeResponseItem> results;

	@Override
	public String toString() {
		return "GeocodeResponse [results=" + results + "]";
	}
	
}
