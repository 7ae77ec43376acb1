package es.welnonix.android.presentation.main.promotions

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.promotions.offer.OfferListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class OffersTest : AppTestBase() {
    private val demo = "demo@example.com"

    private fun row(list: RecyclerView, name: String): View {
        var found: View? = null
        assertTrue(awaitUntil {
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textViewOfferName)?.text?.toString() == name }
            found != null
        })
        return found!!
    }

    private fun confirm(tab: PromotionsTabFragment, tag: String) {
        var dialog: DialogFragment? = null
        assertTrue(awaitUntil { (tab.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isResumed }?.also { dialog = it } != null })
        dialog!!.requireView().findViewById<View>(R.id.textPositive).performClick()
    }

    @Test
    fun activatesAndDeactivatesAnOfferFromTheList() {
        PromotionsTestSupport.signIn()
        val activity = PromotionsTestSupport.launchMain()
        val tab = PromotionsTestSupport.openPromotions(activity)
        val offers = PromotionsTestSupport.page<OfferListFragment>(tab, 0)
        val list = offers.requireView().findViewById<RecyclerView>(R.id.offersRv)

        row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductEnable).performClick()
        confirm(tab, OfferListFragment.TAG_ACTIVATE_OFFER_DIALOG)
        assertTrue(awaitUntil { server.offers.activeOffers(demo) == listOf("ro-201") })
        assertEquals(1250 - 400, server.offers.crowns(demo))
        assertTrue(awaitUntil { row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductDeactivate).visibility == View.VISIBLE })

        row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductDeactivate).performClick()
        confirm(tab, OfferListFragment.TAG_DEACTIVATE_OFFER_DIALOG)
        assertTrue(awaitUntil { server.offers.activeOffers(demo).isEmpty() })
        assertEquals(1250, server.offers.crowns(demo))
        assertTrue(awaitUntil { row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductEnable).visibility == View.VISIBLE })
    }
}
