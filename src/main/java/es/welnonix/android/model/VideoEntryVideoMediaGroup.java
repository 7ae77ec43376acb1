/*
 * Groups a description, a list of thumbnails and an id, each bound by @JsonProperty to a key that
 * contains a "$".
 */
package es.welnonix.android.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoEntryVideoMediaGroup {
	
	@JsonProperty("media$description")
	public VideoEntryVideoMediaDescription mediadescription;
	@JsonProperty("media$thumbnail")
	public ArrayList<VideoEntryVideoMediaThumbnail> mediathumbnail;
	@JsonProperty("yt$videoid")
	public VideoEntryVideoMediaId yt$videoid;

}
