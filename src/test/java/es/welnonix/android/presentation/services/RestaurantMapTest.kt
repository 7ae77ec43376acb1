/*
 * Places the user with a simulated GPS fix, opens the services tab and follows a restaurant from
 * its marker to its card, then its detail sheet, then a directions Intent. Markers carry the
 * restaurant id as their tag; the marker tagged 1 must be drawn around the opening camera and the
 * one tagged 90 must not.
 */
package es.welnonix.android.presentation.services

import android.content.Intent
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class RestaurantMapTest : AppTestBase() {

    @Test
    fun tappingARestaurantOnTheMapOpensItsDetails() {
        placeUser(40.4381, -3.6796)
        val activity = openServicesTab()
        val map = mapIn(activity, R.id.servicesMapView)
        // The tab draws the markers around its camera as it opens, the map not moved by hand.
        assertTrue(awaitUntil { map.markers.any { it.tag == 1 } })
        // Checked right after the wait, so marker 90 must be absent once marker 1 is drawn.
        assertTrue(map.markers.none { it.tag == 90 })

        // Clicks the marker tagged 1 as a user would; its card then shows the restaurant's name.
        map.performMarkerClick(map.markers.first { it.tag == 1 })
        assertTrue(awaitUntil { activity.findViewById<TextView>(R.id.restaurantName)?.text == "Gran Vía 30" })
        // 3 km from the user
        val distance = activity.findViewById<TextView>(R.id.restaurantDistance).text.toString()
        // Only checks that the distance text contains a 3; the text itself is the failure message.
        assertTrue(distance, distance.contains("3"))

        activity.findViewById<android.view.View>(R.id.restaurantCardview).performClick()
        // The result of this wait is not asserted; the !! on the next line fails instead if the
        // sheet never shows.
        awaitUntil { activity.shown<RestaurantDetailBottomFragment>() != null }
        val details = activity.shown<RestaurantDetailBottomFragment>()!!.requireView()
        assertEquals("Gran Vía 30", details.findViewById<TextView>(R.id.restaurantName).text)
        assertTrue(details.findViewById<TextView>(R.id.textSchedule).text.isNotEmpty())
        details.findViewById<android.view.View>(R.id.buttonDirections).performClick()
        // The directions button starts a VIEW intent whose data string holds the restaurant's
        // latitude.
        val directions = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertTrue(directions.dataString!!.contains("40.4203"))
    }
}
