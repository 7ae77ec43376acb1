/*
 * Holds an ok flag and a url string, both printed by toString.
 */
package es.welnonix.android.model;

public class HomeDeliveryURLResponse {
	
	public Boolean ok ;
	public String url;
	
	@Override
	public String toString() {
		return "HomeDeliveryURLResponse [ok=" + ok + ", url=" + url + "]";
	}
	

}
