/*
 * Follows a coupon from the coupon page of the promotions tab into a mobile order. The coupon
 * sheet's details must list a restaurant where the coupon does not apply. The add-to-cart button
 * then runs order onboarding for take-away at the first listed restaurant, for now. The product
 * details activity it starts is built by hand and completed. The last checks read the in-memory
 * cart singleton: one line with two selected items at the coupon's price.
 */
package es.welnonix.android.presentation.main.promotions

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.ComboProductDetailsFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.mo.MoFlow
import es.welnonix.android.presentation.common.bottom_sheet.coupon_details.CouponBottomFragment
import es.welnonix.android.presentation.main.promotions.coupon.CouponListFragment
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.closestRestaurants.MobileOrderSelectClosestRestaurantsFragment
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CouponsTest : AppTestBase() {

    @Test
    fun couponShowsItsDetailsAndPutsItsProductInTheOrderAtItsPrice() {
        // The user's location is set before sign-in and launch; the take-away step below lists the
        // closest restaurants.
        placeUser(40.3947, -3.6785)
        PromotionsTestSupport.signIn()
        val activity = PromotionsTestSupport.launchMain()
        val tab = PromotionsTestSupport.openPromotions(activity)
        val coupons = PromotionsTestSupport.page<CouponListFragment>(tab, 1)
        val list = coupons.requireView().findViewById<RecyclerView>(R.id.recyclerViewPromotions)
        tapOnScreen(PromotionsTestSupport.items(list)[0])

        var sheet: CouponBottomFragment? = null
        // Waits for the sheet to be resumed, not merely added, before its views are tapped.
        assertTrue(awaitUntil { (coupons.childFragmentManager.findFragmentByTag("coupon_fragment") as CouponBottomFragment?)?.takeIf { it.isResumed }?.also { sheet = it } != null })
        tapOnScreen(sheet!!.requireView().findViewById<TextView>(R.id.textViewViewMore))
        // The details fragment is a child of the sheet, added under the tag "TAG".
        assertTrue(awaitUntil { sheet!!.childFragmentManager.findFragmentByTag("TAG")?.view != null })
        val details = sheet!!.childFragmentManager.findFragmentByTag("TAG")!!.requireView()
        assertTrue(awaitUntil { details.findViewById<TextView>(R.id.textViewDescription).text.toString() == "Dos Whopper por el precio de uno." })
        // the restaurants where the coupon is not valid are listed in the details
        assertTrue(awaitUntil { PromotionsTestSupport.findText(details, "Estación Sur, local 3")?.let { runCatching { assertOnScreen(it) }.isSuccess } == true })

        // "Añadir al carrito" starts the order: take-away at the closest restaurant, now; the coupon's product opens
        tapOnScreen(sheet!!.requireView().findViewById<View>(R.id.buttonCouponAddToCart))
        // The button starts another activity. OrderFlow.follow yields it as the onboarding
        // activity, and the next steps run inside its nav host.
        val onboarding = OrderFlow.follow(activity, OrderOnboardingActivity::class.java)
        val select = OrderFlow.awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        // The click goes to the select button inside the take-away toggle, not to the toggle view
        // itself.
        select.requireView().findViewById<View>(R.id.toggleTakeAway).findViewById<View>(R.id.buttonToggleSelect).performClick()
        val closest = OrderFlow.awaitFragment<MobileOrderSelectClosestRestaurantsFragment>(onboarding, R.id.nav_host_order_oboarding)
        val restaurants = closest.requireView().findViewById<RecyclerView>(R.id.recyclerViewRestaurantList)
        assertTrue(awaitUntil { OrderFlow.rowCount(restaurants) > 0 })
        // The restaurant list waits for at least one row; then the first row's start button begins
        // the order.
        restaurants.row(0).findViewById<View>(R.id.buttonStartOrder).performClick()
        val configuration = OrderFlow.awaitFragment<com.belrabex.mo.ux.configuration.MobileOrderConfigurationFragment>(onboarding, R.id.nav_host_order_oboarding)
        configuration.requireView().findViewById<View>(R.id.layoutTimeNow).performClick()
        val now = configuration.requireView().findViewById<View>(R.id.buttonTimeNowSelect)
        assertTrue(awaitUntil { now.isShown })
        now.performClick()
        // The product screen is named by a string and reached through the intent MoFlow reports as
        // started. product_id_extra must carry the coupon's product id.
        val product = MoFlow.started(onboarding, "com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity")
        assertEquals("102", product.getStringExtra("product_id_extra"))
        // the coupon's product reaches the basket at the coupon's price: two Whoppers for 5.99
        @Suppress("UNCHECKED_CAST")
        val productDetails = Robolectric.buildActivity(Class.forName(product.component!!.className) as Class<FragmentActivity>, product).setup().visible().get()
        val footer = productDetails.findViewById<View>(com.belrabex.mo.R.id.footerButton)
        assertTrue(awaitUntil { footer.isShown })
        tapOnScreen(footer)   // Siguiente, onto the second Whopper
        val combo = productDetails.shown<ComboProductDetailsFragment>()!!
        // The pager's second page is found by the tag the pager adapter gives page 1. Waiting for
        // it to show confirms that the first footer tap moved on.
        assertTrue(awaitUntil { combo.childFragmentManager.findFragmentByTag("android:switcher:${com.belrabex.mo.R.id.viewPagerCombo}:1")?.view?.isShown == true })
        tapOnScreen(footer)   // Añadir al pedido
        // Adding to the order finishes the activity, so isFinishing marks the add as done.
        assertTrue(awaitUntil { productDetails.isFinishing })
        val added = MobileOrderCart.getInstance().getShoppingProducts().value!!.single()
        // The cart's single line must hold two modifiers, each with exactly one selected product
        // of the same name. The line must total 5.99, within 0.001.
        assertEquals(listOf("Whopper", "Whopper"), added.modifiers!!.map { m -> m.getProducts().single { it.isSelected }.name })
        assertEquals(5.99, added.getTotalPrice().toDouble(), 0.001)
    }
}
