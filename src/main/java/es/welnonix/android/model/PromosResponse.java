/*
 * Holds an ok flag, a list of PromosItem rows and an Error value, all shown by toString.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class PromosResponse {

	public Boolean ok ;
	public ArrayList<PromosItem> rows ;
	public Error error;
	
	@Override
	public String toString() {
		return "PromosResponse [ok=" + ok + ", rows=" + rows + ", error="
				+ error + "]";
	}
}
