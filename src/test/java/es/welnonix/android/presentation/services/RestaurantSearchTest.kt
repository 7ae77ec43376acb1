/*
 * Covers the restaurant search activity that the services tab's search card starts. The first test
 * checks that the map opens on the user with four restaurants. It then searches a city, whose
 * single result returns to the map centred on it, and applies and removes a service filter,
 * checking the carousel, the chip row and the toolbar count. The second test checks that a marker
 * picked after a search survives a stop and restart of the activity, read from the map fragment's
 * view state. Results arrive asynchronously, so checks wait with awaitUntil.
 */
package es.welnonix.android.presentation.services

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.services.filter.RestaurantsFilterBottomFragment
import es.welnonix.android.presentation.services.restaurants.search.RestaurantSearchFragment
import es.welnonix.android.presentation.services.restaurants.map.RestaurantMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fixed 360x640 dp screen gives the on-screen checks a known size.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RestaurantSearchTest : AppTestBase() {

    @Test
    fun searchByPlaceThenFilterByService() {
        placeUser(40.4381, -3.6796)
        val main = openServicesTab()
        main.findViewById<View>(R.id.search_cardview).performClick()
        // Robolectric records the intent the search card starts without launching it, so the test
        // builds ServicesActivity from that intent itself.
        val activity = Robolectric.buildActivity(ServicesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The map opens on the user's position with the closest restaurants first.
        val map = mapIn(activity, R.id.searchRestaurantMapView)
        // Exact LatLng equality: the camera must move to the simulated fix itself.
        assertTrue(awaitUntil { map.cameraPosition.target == LatLng(40.4381, -3.6796) })
        val carousel = activity.findViewById<RecyclerView>(R.id.restaurantRecyclerView)
        // texts() scrolls and lays out each row to read its name; four rows are expected.
        assertTrue(awaitUntil { carousel.texts(R.id.restaurantName).size == 4 })

        // Search by place, as a person taps the map's search field and types a city
        tapOnScreen(activity.findViewById(R.id.searchCardview))
        // This wait is not asserted; the field lookup after it fails if the search fragment never
        // resumed.
        awaitUntil { activity.shown<RestaurantSearchFragment>()?.isResumed == true }
        val field = activity.findViewById<EditText>(R.id.editSearchRestaurants)
        assertOnScreen(field)
        // Setting the text starts the search; results come asynchronously, hence the wait on row
        // 0's name.
        field.setText("barcelona")
        val results = activity.findViewById<RecyclerView>(R.id.search_restaurant_recyclerView)
        assertTrue(awaitUntil { results.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.textName)?.text?.toString() == "Plaça de Catalunya 9" })
        // The city has exactly one match.
        assertEquals(1, results.adapter!!.itemCount)
        val found = results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.linearLayoutCity)
        assertOnScreen(found)
        // The services nav controller shows where the tap leads; the destination's label goes into
        // the failure message.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_services) as NavHostFragment).navController
        // tap idles the main looper for one second first, past the 0.8 s debounce, and fails on a
        // disabled view.
        tap(found)
        assertTrue("at ${nav.currentDestination?.label}", awaitUntil { nav.currentDestination?.id == R.id.restaurantMapFragment })
        // back on the map, centred on the restaurant found
        val mapAgain = mapIn(activity, R.id.searchRestaurantMapView)
        val state = { activity.shown<RestaurantMapFragment>()?.viewModel?.viewState?.value }
        // Passes when the camera's latitude is within 1e-4 degrees of the found restaurant's.
        assertTrue("camera ${mapAgain.cameraPosition.target} ${state()?.isMapReady} ${state()?.focusedLocationCoordinates} ${mapAgain === map}",
            awaitUntil { Math.abs(mapAgain.cameraPosition.target.latitude - 41.3870) < 1e-4 })

        // Filter by service, with the toolbar's filter button
        tapOnScreen(activity.findViewById(R.id.filterActionLayout))
        assertTrue(awaitUntil { activity.shown<RestaurantsFilterBottomFragment>()?.view != null })
        val sheet = activity.shown<RestaurantsFilterBottomFragment>()!!.requireView()
        val labels = sheet.findViewById<RecyclerView>(R.id.filters_recycler_view)
        // Filter labels in adapter order; index 3, the last one, is chosen next.
        assertEquals(listOf("A domicilio", "Wifi", "Terraza", "AutoKing"), labels.texts(R.id.text_label))
        // row(3) scrolls and lays out the list, so the row's view exists before the click.
        labels.row(3).performClick()
        sheet.findViewById<View>(R.id.buttonApplyFilters).performClick()
        val carouselAgain = activity.findViewById<RecyclerView>(R.id.restaurantRecyclerView)
        // With the filter applied, a single restaurant remains in the carousel.
        assertTrue(awaitUntil { carouselAgain.texts(R.id.restaurantName) == listOf("Paseo de la Castellana 250") })
        // the applied filter shows on the map with its name and its delete
        val applied = activity.findViewById<RecyclerView>(R.id.filtersRecyclerView)
        // Waits until the first applied filter chip is shown on the map screen.
        assertTrue(awaitUntil { applied.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true })
        val chip = applied.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("AutoKing", chip.findViewById<TextView>(R.id.textLabel).text.toString())
        // The toolbar title is the count template filled with 1, the carousel's size.
        assertEquals(activity.getString(R.string.services_restaurant_number).format("1"), activity.supportActionBar?.title)
        // a tap on its delete cross takes the filter away
        tapOnScreen(chip.findViewById(R.id.imageDeleteFilter))
        // Removing the only filter either hides the chip row or empties it; a missing adapter
        // counts as empty.
        assertTrue(awaitUntil { !applied.isShown || (applied.adapter?.itemCount ?: 0) == 0 })
    }

    @Test
    fun aRestaurantPickedOnTheMapAfterASearchStaysPickedWhenTheUserComesBack() {
        placeUser(40.4381, -3.6796)
        val main = openServicesTab()
        main.findViewById<View>(R.id.search_cardview).performClick()
        // The activity controller is kept so the same instance can be driven through its lifecycle
        // later.
        val services = Robolectric.buildActivity(ServicesActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val activity = services.get()
        assertTrue(awaitUntil { activity.findViewById<RecyclerView>(R.id.restaurantRecyclerView).texts(R.id.restaurantName).size == 4 })
        tapOnScreen(activity.findViewById(R.id.searchCardview))
        awaitUntil { activity.shown<RestaurantSearchFragment>()?.isResumed == true }
        activity.findViewById<EditText>(R.id.editSearchRestaurants).setText("barcelona")
        val results = activity.findViewById<RecyclerView>(R.id.search_restaurant_recyclerView)
        assertTrue(awaitUntil { results.adapter?.itemCount == 1 })
        tap(results.row(0).findViewById(R.id.linearLayoutCity))
        val map = mapIn(activity, R.id.searchRestaurantMapView)
        // Confirms that the search moved the camera before the simulated drag.
        assertTrue(awaitUntil { Math.abs(map.cameraPosition.target.latitude - 41.3870) < 1e-4 })

        // The user drags the map to Madrid, picks Gran Vía 30 there, leaves the app and comes back.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(40.4203, -3.7058)))
        assertTrue(awaitUntil { map.markers.any { it.tag == 1 } })
        map.performMarkerClick(map.markers.first { it.tag == 1 })
        // Reads the selected marker id from the map fragment's view model on each call, so it sees
        // the state after the lifecycle round trip.
        val selected = { activity.shown<RestaurantMapFragment>()?.viewModel?.viewState?.value?.selectedMarkerId }
        assertTrue(awaitUntil { selected() == 1 })
        // Leaves and returns through the full lifecycle on the same controller; idling the main
        // looper runs pending work before the check.
        services.pause().stop().restart().start().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No wait here: the selection must already be 1 once the looper is idle.
        assertEquals(1, selected())
    }
}
