/*
 * Holds an ok flag and a list of Seccion rows.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class SeccionesListResponse {

	public Boolean ok;
	public ArrayList<Seccion> rows;
	
	
	@Override
	public String toString() {
		// If both fields are set, only the count is printed; otherwise it prints rows itself,
		// which may be null.
		return ((ok!=null) && (rows!=null) ? "SeccionesListResponse [ok=" + ok + ", rows.size()=" + 
				rows.size() :"SeccionesListResponse [ok=" + ok				+ ", rows=" + rows )+ "]";
	}
	
}
