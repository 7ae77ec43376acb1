/*
 * Holds three xmlns strings and the list of VideoEntry items, with the two "$" keys mapped by
 * @JsonProperty.
 */
package es.welnonix.android.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoResponseFeed {
	
	public String xmlns;
	@JsonProperty("xmlns$media")
	public String xmlnsmedia;
    @JsonProperty("xmlns$yt")
	public String xmlnsyt;
	public ArrayList<VideoEntry> entry;
	
	@Override
	public String toString() {
		// Leaves out xmlnsyt.
		return "VideoResponseFeed [entry=" + entry +", xmlns="+xmlns+", xmlnsmedia="+xmlnsmedia+ "]";
	}

	
}
