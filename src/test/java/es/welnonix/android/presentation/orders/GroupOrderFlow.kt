package es.welnonix.android.presentation.orders

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.main.grouporder.GroupOrderQRBottomSheet
import es.welnonix.android.presentation.main.grouporder.GroupOrderTutorialDialog
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.profile.ProfileFlow
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps of the group order tests: the owner starts one from the profile tab and shares its QR. */
object GroupOrderFlow {

    /**
     * From the launcher to a new group order: the profile tab's "group order", its tutorial, home delivery at the
     * seeded address now; back home, the QR sheet shows the group order's code.
     */
    fun startGroupOrder(): Pair<MainActivity, GroupOrderQRBottomSheet> {
        val main = ProfileFlow.openProfileTab()
        val profile = ProfileFlow.profileTabOrNull(main)!!
        profile.requireView().findViewById<View>(R.id.sectionViewGroupOrder).performClick()
        val tutorial = OrderFlow.awaitChild<GroupOrderTutorialDialog>(profile, "group_order_tutorial")
        tutorial.requireView().findViewById<View>(R.id.btNext).performClick()

        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("no onboarding", awaitUntil { shadowOf(main).nextStartedActivityForResult?.also { started = it } != null })
        val onboarding = Robolectric.buildActivity(OrderOnboardingActivity::class.java, started!!.intent).setup().visible().get()
        OrderFlow.tapStartAtAddress(onboarding)
        assertTrue("onboarding still open", awaitUntil { onboarding.isFinishing })
        shadowOf(main).receiveResult(started!!.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)

        val sheet = awaitDialog<GroupOrderQRBottomSheet>(main, "group_order")
        assertTrue("no QR", awaitUntil { sheet.requireView().findViewById<ImageView>(R.id.ivQr).drawable != null })
        return main to sheet
    }

    /** The QR sheet's "next" makes the order a group order; the owner adds two products of the menu and opens the basket. */
    fun ownerBasket(main: MainActivity, sheet: GroupOrderQRBottomSheet): OrderMainActivity {
        sheet.requireView().findViewById<View>(R.id.btNext).performClick()
        return basketWithProducts(main)
    }

    /** Adds two products of the menu and opens the basket. */
    fun basketWithProducts(main: MainActivity): OrderMainActivity {
        val menu = HomeDeliveryMenuManager.getInstance()
        for (id in listOf(101, 103)) {   // Whopper, Patatas Clásicas
            var product: Product? = null
            // the menu screen loads the restaurant's menu
            assertTrue("no product $id", awaitUntil { menu.getProductById(id, null).subscribe({ p -> product = p }, {}); product != null })
            assertTrue(HomeDeliveryShoppingCart.getInstance().addProduct(product))
        }
        val basket = OrderFlow.openBasket(main)
        OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        return basket
    }

    inline fun <reified D : DialogFragment> awaitDialog(activity: FragmentActivity, tag: String): D {
        var found: D? = null
        assertTrue("no $tag", awaitUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as? D)?.takeIf { it.view != null }?.also { found = it } != null })
        return found!!
    }
}
