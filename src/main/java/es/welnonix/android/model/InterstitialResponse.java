/*
 * Pairs an ok flag with a single InterstitialItem row.
 */
package es.welnonix.android.model;

public class InterstitialResponse {
	public Boolean ok;
	public InterstitialItem row;
	
}
