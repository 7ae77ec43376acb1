/*
 * Wraps an ok flag and a list of DestacadosItem rows, both printed by toString.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class DestacadosResponse {

	public Boolean ok ;
	public ArrayList<DestacadosItem> rows ;
	
	@Override
	public String toString() {
		return "DestacadosResponse [ok=" + ok + ", rows=" + rows + "]";
	}
}
