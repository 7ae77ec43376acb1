package es.welnonix.android.presentation.main

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.preferences.UserSelectionsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
class HomeFeedTest : AppTestBase() {

    companion object {
        /**
         * The device stands at Gran Vía, Madrid, with location allowed and a network fix (GPS off, so the
         * app's geocode is the province chosen in its settings: Madrid, 28).
         */
        fun standInMadrid() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
            val here = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.4204; longitude = -3.7057; accuracy = 20f }
            shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here)
            UserSelectionsManager(BKApplication.getBKPreferences()).provinceSelectionGeocode = "28"
        }

        /** From the launcher as a returning, signed-in user: the MainActivity it starts. */
        fun launchSignedIn(): MainActivity {
            BKApplication.getBKPreferences().walkthroughSeen = true
            ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
            return Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
        }

        fun MainActivity.selectedTab() = findViewById<BottomNavigationView>(R.id.main_navigationView).selectedItemId
    }

    @Test
    fun signedInUserSeesTheHomeFeed() {
        standInMadrid()
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().visible().get()
        val news = activity.findViewById<ViewPager>(R.id.viewPagerNews)
        val coupons = activity.findViewById<RecyclerView>(R.id.recyclerViewCoupons)
        val instagram = activity.findViewById<RecyclerView>(R.id.recyclerViewInstagram)
        val crowns = activity.findViewById<TextView>(R.id.textViewAvailableCrownsNumber)
        assertTrue(awaitUntil {
            (news.adapter?.count ?: 0) > 0 && (coupons.adapter?.itemCount ?: 0) > 0 && (instagram.adapter?.itemCount ?: 0) > 0 &&
                    crowns.text.toString() == "1250"
        })
        // Madrid's app news (geocode 28 from the position), its regular coupons, five of seven posts.
        assertEquals(3, news.adapter!!.count)
        assertEquals(3, coupons.adapter!!.itemCount)
        assertEquals(5, instagram.adapter!!.itemCount)
        assertEquals("Gran Vía 30", activity.findViewById<TextView>(R.id.restaurantName).text.toString())
        // The feed opens at its top, its news in sight: no list takes the focus and scrolls the feed down to it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.findViewById<View>(R.id.content).scrollY)
        assertOnScreen(news)
        // The new users' campaign (Firebase new_user_campaign) is on and this user is among its new_users.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageViewOfferRegister).visibility)
        // The first banner opens its section, the menu.
        activity.findViewById<View>(R.id.imageViewBanner).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.menuFragment, activity.selectedTab())
    }
}
