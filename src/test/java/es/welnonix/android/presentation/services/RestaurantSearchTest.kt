package es.welnonix.android.presentation.services

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.services.filter.RestaurantsFilterBottomFragment
import es.welnonix.android.presentation.services.restaurants.search.RestaurantSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class RestaurantSearchTest : AppTestBase() {

    @Test
    fun searchByPlaceThenFilterByService() {
        placeUser(40.4381, -3.6796)
        val main = openServicesTab()
        main.findViewById<View>(R.id.search_cardview).performClick()
        val activity = Robolectric.buildActivity(ServicesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The map opens on the user's position with the closest restaurants first.
        val map = mapIn(activity, R.id.searchRestaurantMapView)
        assertTrue(awaitUntil { map.cameraPosition.target == LatLng(40.4381, -3.6796) })
        val carousel = activity.findViewById<RecyclerView>(R.id.restaurantRecyclerView)
        assertTrue(awaitUntil { carousel.texts(R.id.restaurantName).size == 4 })

        // Search by place
        activity.findViewById<View>(R.id.searchCardview).performClick()
        awaitUntil { activity.shown<RestaurantSearchFragment>() != null }
        activity.findViewById<EditText>(R.id.editSearchRestaurants).setText("barcelona")
        val results = activity.findViewById<RecyclerView>(R.id.search_restaurant_recyclerView)
        assertTrue(awaitUntil { results.texts(R.id.textName) == listOf("Plaça de Catalunya 9") })
        results.row(0).findViewById<View>(R.id.linearLayoutCity).performClick()
        assertTrue(awaitUntil { activity.shown<RestaurantSearchFragment>() == null })
        assertTrue(awaitUntil { map.cameraPosition.target == LatLng(41.3870, 2.1701) })

        // Filter by service
        activity.findViewById<View>(R.id.filterActionLayout).performClick()
        assertTrue(awaitUntil { activity.shown<RestaurantsFilterBottomFragment>()?.view != null })
        val sheet = activity.shown<RestaurantsFilterBottomFragment>()!!.requireView()
        val labels = sheet.findViewById<RecyclerView>(R.id.filtersRecyclerView)
        assertEquals(listOf("A domicilio", "Wifi", "Terraza", "AutoKing"), labels.texts(R.id.textLabel))
        labels.row(3).findViewById<View>(R.id.containerLayout).performClick()
        sheet.findViewById<View>(R.id.buttonApplyFilters).performClick()
        assertTrue(awaitUntil { carousel.texts(R.id.restaurantName) == listOf("Paseo de la Castellana 250") })
        assertEquals(activity.getString(R.string.services_restaurant_number).format("1"), activity.supportActionBar?.title)
    }
}
