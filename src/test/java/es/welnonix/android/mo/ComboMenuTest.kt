/*
 * Builds a Menú Whopper step by step and checks the price and the cart entry that result. On the
 * combo's pager it adds extra cheese to the burger, picks onion rings with a cheese sauce, picks
 * water, and adds a sundae in the closing complete-menu sheet. The choose lambda taps the footer
 * to move to the next pager page and picks a subproduct there. The cart singleton is then checked
 * for the menu and the sauce as separate lines.
 */
package es.welnonix.android.mo

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.ux.productdetails.complete.CompleteProductDialogFragment
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.ComboProductDetailsFragment
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.sauce.MobileOrderSauceBottomSheet
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.orders.OrderFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComboMenuTest : AppTestBase() {

    @Test
    fun chooseTheCheeseSideAndDrinkOfAMenuWhopperAndCompleteTheMenu() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 1, "Menú Whopper")
        // The combo fragment must be showing for a menu product, and its child fragment manager
        // holds the pager's pages.
        val combo = details.activity.shown<ComboProductDetailsFragment>()!!
        val footer = details.activity.findViewById<View>(R.id.footerButton)
        val total = details.activity.findViewById<TextView>(R.id.textTotal)
        // 8.99 is the menu's base price, from which each choice below is measured.
        assertTrue(total.text.toString(), total.text.contains("8.99"))
        /** Steps on to the menu's page [position] and picks [name] there. */
        val choose = { position: Int, name: String ->
            tap(footer)
            var page: Fragment? = null
            assertTrue("no page $position", awaitUntil {
                // Pager fragments are tagged "android:switcher:<pager id>:<position>", so the page
                // for position is found by that tag once its view is shown.
                combo.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPagerCombo}:$position")?.takeIf { it.view?.isShown == true }?.also { page = it } != null
            })
            tap(MoFlow.rowWith(page!!.requireView().findViewById(R.id.recyclerSubproducts), name))
            page!!
        }
        // extra cheese on the menu's Whopper
        var burger: Fragment? = null
        assertTrue(awaitUntil { combo.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPagerCombo}:0")?.takeIf { it.view?.isShown == true }?.also { burger = it } != null })
        MoFlow.modifyIngredient(burger!!, "Queso", "Extra")
        // Extra cheese adds 0.50, taking the total from 8.99 to 9.49.
        assertTrue(total.text.toString(), awaitUntil { total.text.contains("9.49") })

        val side = choose(1, "Aros de cebolla")
        // Onion rings add another 0.50, taking the total to 9.99.
        assertTrue(total.text.toString(), total.text.contains("9.99"))
        // a sauce for the side: the banner's "Añadir", then a sauce in its sheet, as a person sees them on a phone
        MoFlow.settle(side.requireView())
        tapOnScreen(side.requireView().findViewById<View>(R.id.regular_detailed_dialog_sauce_banner_widget_id).findViewById(R.id.btnBanner))
        val sauces = OrderFlow.awaitChild<MobileOrderSauceBottomSheet>(side, "TAG")
        val sauceList = sauces.requireView().findViewById<RecyclerView>(R.id.recyclerDipProducts)
        // The sauce sheet lists two sauces, and the first is already checked when it opens.
        assertTrue(awaitUntil { OrderFlow.rowCount(sauceList) == 2 })
        // confirm is ready at once with the first sauce, so that row shows checked
        assertTrue(MoFlow.rowWith(sauceList, "Salsa barbacoa").findViewById<CheckBox>(R.id.checkboxItemSelected).isChecked)
        tapOnScreen(MoFlow.rowWith(sauceList, "Salsa de queso"))
        tapOnScreen(sauces.requireView().findViewById(R.id.buttonConfirm))
        // Confirming removes the sheet, tagged "TAG", from the side page's fragments before the
        // drink page is reached.
        assertTrue(awaitUntil { side.childFragmentManager.findFragmentByTag("TAG") == null })
        choose(2, "Agua")

        // After the last page, the footer opens the complete-menu sheet instead of another page.
        tap(footer)
        val complete = OrderFlow.awaitChild<CompleteProductDialogFragment>(combo, "complete_product_dialog_fragment")
        val grid = complete.requireView().findViewById<RecyclerView>(R.id.recyclerCompleteMenuGrid)
        assertTrue(awaitUntil { OrderFlow.rowCount(grid) == 2 })
        tap(MoFlow.rowWith(grid, "Sundae").findViewById(R.id.buttonAdd))
        val footerOfSheet = grid.parent as ViewGroup
        // The sheet's own total shows 1.50 once the sundae is added.
        assertTrue(awaitUntil { footerOfSheet.findViewById<TextView>(R.id.textTotal).text.contains("1.50") })
        // The add button is picked among the direct children of the sheet's footer, because
        // findViewById on it could match a row's buttonAdd inside the grid first.
        tap((0 until footerOfSheet.childCount).map { footerOfSheet.getChildAt(it) }.first { it.id == R.id.buttonAdd })

        assertTrue(awaitUntil { details.activity.isFinishing })
        // Finishing with 701 returns the completed menu to the caller.
        assertEquals(701, shadowOf(details.activity).resultCode)
        // the menu, then its side's sauce as a line of its own
        val (added, sauce) = MobileOrderCart.getInstance().getShoppingProducts().value!!.also { assertEquals(2, it.size) }
        assertEquals("Salsa de queso", sauce.name)
        assertEquals("Menú Whopper", added.name)
        // Each modifier must have exactly one selected product, in the order burger, side, drink.
        assertEquals(listOf("Whopper", "Aros de cebolla", "Agua"), added.modifiers!!.map { m -> m.getProducts().single { it.isSelected }.name })
        assertEquals(listOf("Sundae"), added.optionalProducts.map { it.name })
        // The burger modifier has a single product whose Queso ingredient must have Extra as its
        // only selected option.
        assertEquals("Extra", added.modifiers!![0].getProducts().single().ingredients!!.single { it.name == "Queso" }.getOptions().single { it.isSelected }.item?.name)
    }
}
