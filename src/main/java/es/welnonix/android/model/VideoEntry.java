/*
 * Holds one feed entry's wrappers, links and media group, plus two thumbnail Drawables. compareTo
 * orders entries by their published text parsed as a date.
 */
package es.welnonix.android.model;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoEntry implements Comparable<VideoEntry>{
	
	public VideoEntryPublished published;
	public VideoEntryTitle title;
	@JsonProperty("yt$statistics")
	public VideoEntryStatistics ytstatistics;
	public ArrayList<VideoEntryVideoLink> link;
	@JsonProperty("media$group")
	public VideoEntryVideoMediaGroup mediagroup;
	
	public Drawable thumbnail;
	public Drawable thumbnailBig;
	
	@Override
	public String toString() {
		return "VideoEntry [published=" + published + ", title=" + title
				+ ", ytstatistics=" + ytstatistics + "]";
	}
	
	// Newest entries sort first
	@SuppressLint("SimpleDateFormat")
	@Override
	public int compareTo(VideoEntry obj) {
	    String DATE_FORMAT_NOW = "yyyy-MM-dd'T'HH:mm:ss";
	    
	    // The pattern has no zone, so the default time zone applies, and parse ignores any text
	    // after the seconds.
	    SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_NOW);	    	    
	    Date date1 = null;
	    Date date2 = null;
	    // Stays 0 if either parse fails.
	    int returnVal=0;
		try {
			date1 = df.parse(published.t);
			date2 = df.parse(obj.published.t);
			
		    // For example, if this entry is an hour later than obj, date1.after(date2) holds and
		    // -1 is returned.
		    if(date1.before(date2)) {
		        returnVal =1;
		    } else if(date1.after(date2)) {
		        returnVal = -1;
		    } else if(date1.equals(date2)) {
		        returnVal =	0;
		    }
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return returnVal;

	}

}
