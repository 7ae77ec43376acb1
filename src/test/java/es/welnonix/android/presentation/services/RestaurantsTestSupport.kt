package es.welnonix.android.presentation.services

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.presentation.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration

/** The user stands at (lat, lng): location permissions granted, GPS on, its last known fix there. */
fun placeUser(lat: Double, lng: Double) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 10f
    })
}

/** Starts the app as the launcher does (walkthrough already seen) and taps the services tab. */
fun openServicesTab(): MainActivity {
    BKApplication.getBKPreferences().walkthroughSeen = true
    val activity = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
    activity.findViewById<View>(R.id.servicesFragment).performClick()
    awaitUntil { activity.findViewById<View>(R.id.servicesMapView) != null }
    return activity
}

/** The stand-in map drawn in the MapView with that id, once it is ready. */
fun mapIn(activity: FragmentActivity, mapViewId: Int): GoogleMap {
    var map: GoogleMap? = null
    awaitUntil { activity.findViewById<MapView>(mapViewId) != null }
    activity.findViewById<MapView>(mapViewId).getMapAsync(OnMapReadyCallback { map = it })
    awaitUntil { map != null }
    return map!!
}

/** A user's tap, a moment after the previous one (the app drops taps closer than 0.8 s). */
fun tap(view: View) {
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertTrue("tap refused on a disabled view", view.isEnabled)
    view.performClick()
}

/** Row [position] of a list, scrolled into a phone-sized screen. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** What [read] finds in each row of a list. */
fun <T> RecyclerView.eachRow(read: (View) -> T): List<T> = (0 until (adapter?.itemCount ?: 0)).map { read(row(it)) }

/** The text of view [id] in each row. */
fun RecyclerView.texts(id: Int): List<String> = eachRow { it.findViewById<TextView>(id).text.toString() }

/** The first shown fragment of that class, searched through every fragment manager. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? = find(supportFragmentManager, T::class.java)

fun <T : Fragment> find(fm: FragmentManager, cls: Class<T>): T? {
    for (f in fm.fragments) {
        if (cls.isInstance(f) && f.isAdded) return cls.cast(f)
        find(f.childFragmentManager, cls)?.let { return it }
    }
    return null
}
