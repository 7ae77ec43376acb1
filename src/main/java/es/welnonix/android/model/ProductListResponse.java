/*
 * Holds an ok flag and a list of Product rows.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class ProductListResponse {
	
	public Boolean ok;
	public ArrayList<Product> rows;
	
	
	@Override
	public String toString() {
		// With both fields set it prints only rows.size(); if either is null it prints rows as it
		// is.
		return ((ok!=null) && (rows!=null) ? "ProductListResponse [ok=" + ok + ", rows.size()=" + 
				rows.size() :"ProductListResponse [ok=" + ok				+ ", rows=" + rows )+ "]";
	}
}
