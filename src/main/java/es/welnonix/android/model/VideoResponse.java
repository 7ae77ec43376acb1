/*
 * Holds encoding and version strings and one VideoResponseFeed, all three printed by toString.
 */
package es.welnonix.android.model;

public class VideoResponse {

	public String encoding;
	public String version;
	public VideoResponseFeed feed;
	
	@Override
	public String toString() {
		return "VideoResponse [encoding=" + encoding + ", feed=" + feed
				+ ", version=" + version + "]";
	}
	

}
