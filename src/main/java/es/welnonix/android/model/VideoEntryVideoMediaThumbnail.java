/*
 * Holds one url string, which toString returns alone.
 */
package es.welnonix.android.model;

public class VideoEntryVideoMediaThumbnail {
	
	public String url;

	@Override
	public String toString() {
		return url;
	}
	
}
