/*
 * Opens a Whopper's details from the menu and adds extra cheese. The footer price goes from 5.49
 * to 5.99, and adding ends the details with result 701. The cart then holds one Whopper at 5.99.
 */
package es.welnonix.android.mo

import android.view.View
import android.widget.TextView
import com.belrabex.mo.data.ordering.MobileOrderCart
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.services.shown
import com.belrabex.mo.ux.productdetails.presentation.fragment.single.SingleProductDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ProductDetailsTest : AppTestBase() {

    @Test
    fun addAWhopperWithExtraCheeseFromTheMenu() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Whopper")
        val shown = OrderFlow.texts(details.activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("Whopper") })
        // the footer follows the changed ingredients: the price the basket gets
        val total = details.activity.findViewById<TextView>(com.belrabex.mo.R.id.textTotal)
        // 5.49 is the plain Whopper before any change.
        assertTrue(total.text.toString(), total.text.contains("5.49"))
        MoFlow.modifyIngredient(details.activity.shown<SingleProductDetailsFragment>()!!, "Queso", "Extra")
        // The extra cheese adds 0.50 (5.49 to 5.99), and the footer updates asynchronously.
        assertTrue(total.text.toString(), awaitUntil { total.text.contains("5.99") })
        MoFlow.add(details)
        assertEquals(701, shadowOf(details.activity).resultCode)
        // The cart is a shared instance; orEmpty turns a value not yet set into an empty list, so
        // the check below fails instead of throwing.
        val added = MobileOrderCart.getInstance().getShoppingProducts().value.orEmpty()
        assertEquals(listOf("Whopper"), added.mapNotNull { it.name })
        // single() also fails the test if the cart has more than one product.
        assertEquals(5.99, added.single().getTotalPrice().toDouble(), 0.001)
    }
}
