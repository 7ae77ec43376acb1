/*
 * Checks the sum-up layout when the order is under the minimum. The minimum order note must appear
 * with its title, and the Total row must be fully visible above the note rather than under it.
 * Positions are compared through global visible rects, so the screen size is fixed with the
 * w360dp-h640dp qualifier. Tapping the note closes the basket so that more products can be added.
 */
package es.welnonix.android.presentation.orders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.ux.ordering.minimum.WidgetMinimumOrder
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.mo.MoFlow.rowWith
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.orders.main.sumup.ShoppingSumUpFragment
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDeliveryMinimumOrderTest : AppTestBase() {

    @Test
    fun underTheMinimumTheSumUpShowsTheWholeTotalAboveTheMinimumOrderNote() {
        val main = OrderFlow.signedInMain()
        OrderFlow.orderNowWithProducts(main)
        val basket = OrderFlow.openBasket(main)
        val list = OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerShoppingList)
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 2 })
        tap(rowWith(rows, "Whopper").findViewById(R.id.imageButtonRemove))   // fries 2.50 and delivery 2.50: under the 10.00 minimum
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 1 })
        tapOnScreen(basket.findViewById(R.id.footerButton))
        val sumUp = OrderFlow.awaitFragment<ShoppingSumUpFragment>(basket, R.id.nav_host_order_main)
        val note = basket.findViewById<WidgetMinimumOrder>(R.id.minimumOrderAlert)
        // The title is formatted with 5.0, which equals both the 5.00 total and the 5.00 still
        // missing to reach 10.00, so this check does not tell the two apart.
        val title = basket.getString(R.string.shopping_cart_minimum_order_widget_title, 5.0)
        assertTrue(awaitUntil { note.isShown && note.binding.textAlertMessageTitle.text.toString() == title })

        // The Total row is whole on screen, above the note.
        val total = sumUp.requireView().findViewById<View>(R.id.textTotalPrice)
        val seen = Rect()
        val noteSeen = Rect()
        assertTrue(total.getGlobalVisibleRect(seen) && note.getGlobalVisibleRect(noteSeen))
        // A visible height equal to the full height means the row is not clipped, and a bottom at
        // or above the note's top means the note does not cover it.
        assertTrue("total $seen, note $noteSeen", seen.height() == total.height && seen.bottom <= noteSeen.top)
        tapOnScreen(note.binding.cardMinimumOrder)   // back to the menu to add more
        // isFinishing is checked at once, with no wait, so the basket must start closing during
        // the tap.
        assertTrue(basket.isFinishing)
    }
}
