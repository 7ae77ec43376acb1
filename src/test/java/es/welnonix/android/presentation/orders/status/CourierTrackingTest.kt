/*
 * Follows a cash order to its on-its-way step and checks the status screen's map against the
 * courier's node in Firebase Realtime Database. After two moveOn steps, the status screen shows
 * the motorcycle fragment, whose map holds a courier marker and a home marker. Their positions
 * must match the route's first point and the target. Writing a further route point must then move
 * the courier marker and the camera, while the home marker stays put.
 */
package es.welnonix.android.presentation.orders.status

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.FirebaseDatabase
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.status.motorcycle.OrderStatusMotorcycleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CourierTrackingTest : AppTestBase() {

    @Test
    fun onItsWayTheMapShowsTheCourierAndFollowsHim() {
        val main = OrderFlow.signedInMain()
        val id = StatusFlow.placeCashOrder(main)
        server.orders.moveOn(id)   // cooking
        server.orders.moveOn(id)   // on its way: the courier sets off from the restaurant

        val status = StatusFlow.statusFragment(StatusFlow.openStatusFromOrderBar(main).get())
        var moto: OrderStatusMotorcycleFragment? = null
        // Waits until the step container holds the motorcycle fragment and that fragment's view
        // exists.
        assertTrue(awaitUntil { (status.childFragmentManager.findFragmentById(R.id.container_status_step) as? OrderStatusMotorcycleFragment)?.takeIf { it.view != null }?.also { moto = it } != null })
        val mapView = moto!!.requireView().findViewById<MapView>(R.id.mapView)
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        assertTrue("map", awaitUntil { mapView.visibility == View.VISIBLE && map?.markers?.size == 2 })

        // The courier's node in the database: the address as target, the route so far ending at the courier.
        val node = FirebaseDatabase.getInstance().reference.child("coordinates/orders/$id")
        val target = node.child("target").get().result.value as List<*>
        val start = node.child("route/features/0/geometry/coordinates").get().result.value as List<*>
        val (courier, home) = map!!.markers
        // Coordinates are stored as [longitude, latitude], so index 1 goes first into LatLng.
        assertEquals(LatLng(start[1] as Double, start[0] as Double), courier.position)
        assertEquals(LatLng(target[1] as Double, target[0] as Double), home.position)

        // The courier app adds the courier's next position to the route; the marker and the camera follow.
        val next = listOf((start[0] as Double + target[0] as Double) / 2, (start[1] as Double + target[1] as Double) / 2)
        // This is the midpoint of start and target, written as the route's second feature. For
        // example, start [0.0, 2.0] and target [2.0, 4.0] give [1.0, 3.0].
        node.child("route/features/1/geometry/coordinates").setValue(next)
        val moved = LatLng(next[1], next[0])
        assertTrue(awaitUntil { courier.position == moved })
        assertEquals(moved, map!!.cameraPosition.target)
        assertEquals(LatLng(target[1] as Double, target[0] as Double), home.position)
    }
}
