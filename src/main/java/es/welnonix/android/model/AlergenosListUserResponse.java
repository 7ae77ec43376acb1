/*
 * Carries an ok flag and a list of integer ids, and toString prints both as they are.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

public class AlergenosListUserResponse {
	public Boolean ok;
	public ArrayList<Integer> arralerge;
	
	@Override
	public String toString() {
		return "AlergenosListUserResponse [ok=" + ok + ", arralerge="
				+ arralerge + "]";
	}
	
}
