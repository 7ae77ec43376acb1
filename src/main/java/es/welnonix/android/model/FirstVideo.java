/*
 * Holds an id and an iddest string, both shown by toString.
 */
package es.welnonix.android.model;

public class FirstVideo {
	
	public Integer id;
	public String iddest;
	
	@Override
	public String toString() {
		return "FirstVideo [id=" + id + ", iddest=" + iddest + "]";
	}
	
}
