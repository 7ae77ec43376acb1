/*
 * Opens the menu, checks that it shows three tabs and taps the cola row on the drinks page, at
 * index 2. The size sheet must list two sizes, the second containing L. Tapping that size and
 * letting 200 ms of main-looper time pass must start the product details activity with product 202
 * at store R0007.
 */
package es.welnonix.android.mo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.ux.menu.MobileOrderingMenuPageFragment
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MenuSizeTest : AppTestBase() {

    @Test
    fun browseTheDrinksAndChooseALargeCola() {
        val (main, menu) = MoFlow.toMenu()
        val tabs = menu.requireView().findViewById<TabLayout>(com.belrabex.mo.R.id.tabMenu)
        assertTrue(awaitUntil { tabs.tabCount == 3 })   // the hidden categories (complete your menu, suggestions, bags) stay out
        val drinks = MoFlow.page(menu, 2)
        tap(MoFlow.rowWith(drinks, "Coca-Cola"))

        // The size sheet is a child of the menu page now shown, so that page is found by its
        // visible view.
        val page = menu.childFragmentManager.fragments.filterIsInstance<MobileOrderingMenuPageFragment>().first { it.view?.isShown == true }
        val sizes = OrderFlow.awaitChild<com.belrabex.mo.ux.menu.size_select.SelectProductSizeBottomFragment>(page, "select_product_sizes_tag")
        val list = sizes.requireView().findViewById<RecyclerView>(com.belrabex.mo.R.id.recyclerMenuSizes)
        // Exactly two rows are expected, so index 1 below is the last size in the list.
        assertEquals(2, OrderFlow.rowCount(list))
        assertTrue(OrderFlow.rowText(list, 1), OrderFlow.rowText(list, 1).contains("L"))
        tap(list.row(1))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))   // the sheet answers 150 ms after the tap

        // The started intent is taken from the main activity, since the sheet launches the details
        // from there.
        val details = MoFlow.started(main, "com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity")
        // The extras carry the chosen size's product id and the store as strings.
        assertEquals("202", details.getStringExtra("product_id_extra"))
        assertEquals("R0007", details.getStringExtra("store_id_extra"))
    }
}
