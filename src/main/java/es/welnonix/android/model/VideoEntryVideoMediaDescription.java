/*
 * Holds a type string and the "$t" text, and toString returns only the text.
 */
package es.welnonix.android.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoEntryVideoMediaDescription {
	
	public String type;
	@JsonProperty("$t")
	public String t;
	
	@Override
	public String toString() {
		return t;
	}
	
}
