package es.welnonix.android.mo

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.utils.MOConstants
import com.belrabex.mo.ux.orderdetails.OrderDetailsActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.AppTestBase.Companion.server
import es.welnonix.android.BKApplication
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.profile.ProfileFlow
import es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment
import es.welnonix.android.presentation.services.row
import com.belrabex.mo.ux.orderhistory.MOOrdersHistoryFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import java.text.SimpleDateFormat
import java.util.Locale

/** Steps of the order-details tests: the order history's mobile-ordering tab, one order's details. */
object MoDetails {
    /** The seed user with mobile-ordering orders (stubs/data/mo_orders.json, profile.json). */
    const val EMAIL = "movil@example.com"
    const val PASSWORD = "Movil1234"

    class Screen(val activity: OrderDetailsActivity) {
        /** The destination the details' navigation host shows now. */
        fun fragment(): Fragment = (activity.supportFragmentManager.fragments[0] as NavHostFragment).childFragmentManager.fragments.last()
        fun view(id: Int): View = fragment().requireView().findViewById(id)
        fun text(id: Int): String = (view(id) as TextView).text.toString()

        /** The dialog the details fragment shows under [tag]. */
        fun dialog(tag: String): DialogFragment {
            var shown: DialogFragment? = null
            assertTrue("no $tag", awaitUntil { (fragment().childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.view != null }?.also { shown = it } != null })
            return shown!!
        }
    }

    /** The order as the stand-in server holds it. */
    fun order(id: Long): JsonObject = JsonParser.parseString(server.moOrders.order(EMAIL, id)).asJsonObject

    /** A date of the mobile-ordering API shown with [pattern] in the device's zone. */
    fun time(date: String, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(MOConstants.parsePickupDate(SimpleDateFormat(MOConstants.mobileOrderPickupDatePattern, Locale.ROOT), date)!!)

    /** Profile, order history, the mobile-ordering tab; taps the row of order [id] (its day and time) and opens its details. */
    fun open(id: Long): Screen {
        val (profile, list) = history(openProfileTab())
        val order = order(id)
        val date = (order["pickup_time"] ?: order["placed_at"]).asString
        val position = (0 until OrderFlow.rowCount(list)).first { OrderFlow.rowText(list, it).let { row -> time(date, "dd.MM.yyyy") in row && time(date, "HH:mm") in row } }
        list.row(position).performClick()
        val details = Screen(Robolectric.buildActivity(OrderDetailsActivity::class.java, MoFlow.started(profile, OrderDetailsActivity::class.java.name)).setup().visible().get())
        assertTrue("order $id not shown", awaitUntil {
            details.fragment().javaClass.simpleName == "MOOrderDetailsFragment" && details.fragment().view != null && details.text(R.id.tvOrderNumber).endsWith(" $id")
        })
        return details
    }

    /** From [main]'s profile tab, the order history's mobile-ordering tab, once it lists orders. */
    fun history(main: MainActivity): Pair<androidx.fragment.app.FragmentActivity, RecyclerView> {
        val profile = ProfileFlow.openSection(main, es.welnonix.android.R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<OrderHistoryHostFragment>(profile)
        val tabs = host.requireView().findViewById<TabLayout>(es.welnonix.android.R.id.tlHistory)
        assertTrue(awaitUntil { tabs.isShown && tabs.tabCount == 2 })
        tabs.getTabAt(1)!!.select()
        var list: RecyclerView? = null
        assertTrue("no orders", awaitUntil {
            host.childFragmentManager.fragments.filterIsInstance<MOOrdersHistoryFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recyclerOrderHistory)?.takeIf { OrderFlow.rowCount(it) > 0 }?.also { list = it } != null
        })
        return profile to list!!
    }

    /** Home of MainActivity from the launcher, signed in as [email] through the app's own repository. */
    fun home(email: String = EMAIL, password: String = PASSWORD): MainActivity {
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin(email, password, null, null, null, null).blockingGet()
        return Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().visible().get()
    }

    /** The profile tab of [home], as ProfileFlow.openProfileTab does for the demo user. */
    fun openProfileTab(): MainActivity {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val main = home()
        main.findViewById<View>(es.welnonix.android.R.id.profileFragment).performClick()
        assertTrue(awaitUntil { ProfileFlow.profileTabOrNull(main)?.view != null })
        return main
    }

    /** What the QR code an image view shows says. */
    fun qrText(image: ImageView): String {
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
