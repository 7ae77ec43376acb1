/*
 * Holds two image links, a destination link, a duration and an id.
 */
package es.welnonix.android.model;

public class InterstitialItem {

	public String image_iphone4;
	public String image_iphone5;
	public String destination_url;
	public Integer duration;
	public Integer id;
	
}
