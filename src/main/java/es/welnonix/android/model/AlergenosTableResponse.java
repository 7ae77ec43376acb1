/*
 * Wraps an ok flag and a list of AlergenosTableItem rows, both printed by toString.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class AlergenosTableResponse {

	public Boolean ok;
	public ArrayList<AlergenosTableItem> rows;
	
	@Override
	public String toString() {
		return "AlergenosTableResponse [ok=" + ok + ", rows=" + rows + "]";
	}
	
}
