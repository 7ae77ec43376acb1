/*
 * When the application process starts, gets the shared Analytics tracker and sends one "appstart"
 * event that also opens a new analytics session.
 */
package es.welnonix.android;

import android.app.Application;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class ApplicationBurgerKing extends Application {

	private static Tracker mTracker;
	
	@Override
	public void onCreate( ) 
	{
		super.onCreate( );
		
		// Get shared tracker
		mTracker = GoogleAnalytics.getInstance( this ).getTracker("UA-XXXXXXXX-X");
		
		// The "&sc" value "start" makes this hit begin a new session.
		mTracker.send(
				MapBuilder.createEvent(
						"UX",	// category
						"appstart", // action
						null, // label
						null) // value
						.set("&sc", "start") // session control
						.build()
		);

	}
}
