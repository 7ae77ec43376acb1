/*
 * Checks the customisable product flow on a 360x640 dp screen. The details open at 6.49, and the
 * first footer tap moves the combo pager onto its extras page. Two extras are then added from that
 * page's list: the total rises to 7.49 and then to 8.69 (1.00 and then 1.20 more). The footer
 * stays disabled until both extras are chosen. The final tap closes the details with result code
 * 701, and the shared cart must hold that one product with both extras, in order, in its second
 * modifier group.
 */
package es.welnonix.android.mo

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrabex.mo.R
import com.belrabex.mo.data.ordering.MobileOrderCart
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HiywProductTest : AppTestBase() {

    @Test
    fun haveItYourWayWithTwoExtras() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Hazla a tu gusto")
        val footer = details.activity.findViewById<View>(R.id.footerButton)
        val total = details.activity.findViewById<TextView>(R.id.textTotal)
        assertTrue(total.text.toString(), total.text.contains("6.49"))
        tap(footer)   // the meat is chosen already: on to the extras, two of them
        // The pager's fragment is reached through two levels of primary navigation fragments; if
        // either is null, the `!!` throws.
        val hiyw = details.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        var page: Fragment? = null
        assertTrue(awaitUntil {
            // The tag ends in 1, so it names the pager's second page; that page is captured only
            // once its view is shown.
            hiyw.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPagerCombo}:1")?.takeIf { it.view?.isShown == true }?.also { page = it } != null
        })
        assertFalse("added before both extras are chosen", footer.isEnabled)
        MoFlow.settle(page!!.requireView())   // the pager slides onto the extras
        val extras = page!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMenuPage)
        // the rows as the screen lays them out (MoFlow.rowWith lays the list out again, 1080 px wide)
        tapOnScreen(OrderFlow.rowOnScreen(extras, "Patatas").findViewById(R.id.imageButtonAdd))
        // The wait polls the text, because the total refreshes after the tap rather than within
        // it.
        assertTrue(awaitUntil { total.text.contains("7.49") })
        tapOnScreen(OrderFlow.rowOnScreen(extras, "Aros de cebolla").findViewById(R.id.imageButtonAdd))
        assertTrue(awaitUntil { total.text.contains("8.69") })

        tap(footer)
        assertTrue(awaitUntil { details.activity.isFinishing })
        assertEquals(701, shadowOf(details.activity).resultCode)
        // single() fails if the cart holds no product or more than one.
        val added = MobileOrderCart.getInstance().getShoppingProducts().value!!.single()
        assertEquals("Hazla a tu gusto", added.name)
        // The list is compared in order, so the extras must appear in the order they were tapped.
        assertEquals(listOf("Patatas" to 1, "Aros de cebolla" to 1), added.modifiers!![1].getProducts().map { it.name to it.quantity })
    }
}
