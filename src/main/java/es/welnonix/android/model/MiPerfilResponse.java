/*
 * Holds an ok flag, a list of MiPerfilResponseItem rows and an Error value, and toString prints
 * all three.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class MiPerfilResponse {
	public Boolean ok;
	public ArrayList<MiPerfilResponseItem> rows;
	public Error error;
	@Override
	public String toString() {
		return "MiPerfilResponse [ok=" + ok + ", rows=" + rows + ", error="
				+ error + "]";
	}
	

}
