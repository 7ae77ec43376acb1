package es.welnonix.android.presentation.main.promotions

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.bottom_sheet.coupon_details.CouponBottomFragment
import es.welnonix.android.presentation.main.promotions.coupon.CouponListFragment
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class CouponsTest : AppTestBase() {

    @Test
    fun couponShowsItsDetailsAndStartsAnOrder() {
        PromotionsTestSupport.signIn()
        val activity = PromotionsTestSupport.launchMain()
        val tab = PromotionsTestSupport.openPromotions(activity)
        val coupons = PromotionsTestSupport.page<CouponListFragment>(tab, 1)
        val list = coupons.requireView().findViewById<RecyclerView>(R.id.recyclerViewPromotions)
        PromotionsTestSupport.items(list)[0].performClick()

        var sheet: CouponBottomFragment? = null
        assertTrue(awaitUntil { (coupons.childFragmentManager.findFragmentByTag("coupon_fragment") as CouponBottomFragment?)?.takeIf { it.isResumed }?.also { sheet = it } != null })
        val more = sheet!!.requireView().findViewById<TextView>(R.id.textViewViewMore)
        more.performClick()
        assertTrue(awaitUntil { sheet!!.childFragmentManager.findFragmentByTag("TAG")?.view != null })
        val details = sheet!!.childFragmentManager.findFragmentByTag("TAG")!!.requireView()
        assertTrue(awaitUntil { details.findViewById<TextView>(R.id.textViewDescription).text.toString() == "Dos Whopper por el precio de uno." })

        sheet!!.requireView().findViewById<android.view.View>(R.id.buttonCouponAddToCart).performClick()
        val order = shadowOf(activity).nextStartedActivity
        assertEquals(OrderOnboardingActivity::class.java.name, order.component?.className)
        assertEquals("2x1-whopper", order.getStringExtra("ARG_PRODUCT_ID"))
    }
}
