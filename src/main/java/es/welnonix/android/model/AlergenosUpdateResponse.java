/*
 * Holds an ok flag, an Error value and a user string, all three shown by toString.
 */
package es.welnonix.android.model;

public class AlergenosUpdateResponse {
	public Boolean ok;
	public Error error;
	public String user;
	@Override
	public String toString() {
		return "AlergenosUpdateResponse [ok=" + ok + ", error=" + error
				+ ", user=" + user + "]";
	}
	

	
}
