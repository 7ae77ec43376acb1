/*
 * Maps the "$t" key to t, which toString returns alone.
 */
package es.welnonix.android.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoEntryTitle {
	
	@JsonProperty("$t")
	public String t;

	@Override
	public String toString() {
		return t;
	}
	
}
