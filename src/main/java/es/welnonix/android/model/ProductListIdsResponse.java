/*
 * Holds an ok flag, a list of integer favorites and an Error value.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class ProductListIdsResponse {
	
	public Boolean ok;
	public ArrayList<Integer> favorites;
	public Error error;
	
	
	@Override
	public String toString() {
		// With both fields set it prints a size: ok=true with [4, 9] gives "ProductListResponse
		// [ok=true, favourites.size()=2]". Otherwise it prints the raw list, and error is never
		// printed.
		return ((ok!=null) && (favorites!=null) ? "ProductListResponse [ok=" + ok + ", favourites.size()=" + 
				favorites.size() :"ProductListResponse [ok=" + ok				+ ", rows=" + favorites )+ "]";
	}
}
