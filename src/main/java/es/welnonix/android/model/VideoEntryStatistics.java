/*
 * Holds a viewCount string, which toString returns alone.
 */
package es.welnonix.android.model;

public class VideoEntryStatistics {
	
	public String viewCount;
	
	@Override
	public String toString() {
		return viewCount;
	}
}
