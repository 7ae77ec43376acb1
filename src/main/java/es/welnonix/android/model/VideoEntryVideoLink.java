/*
 * Holds one href string, which toString returns alone.
 */
package es.welnonix.android.model;

public class VideoEntryVideoLink {
	
	public String href;

	@Override
	public String toString() {
		return href;
	}

}
