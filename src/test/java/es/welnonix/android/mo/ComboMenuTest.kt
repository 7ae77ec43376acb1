package es.welnonix.android.mo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.ux.productdetails.complete.CompleteProductDialogFragment
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.ComboProductDetailsFragment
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

@RunWith(AppTestRunner::class)
class ComboMenuTest : AppTestBase() {

    @Test
    fun chooseTheCheeseSideAndDrinkOfAMenuWhopperAndCompleteTheMenu() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 1, "Menú Whopper")
        val combo = details.activity.shown<ComboProductDetailsFragment>()!!
        val footer = details.activity.findViewById<View>(R.id.footerButton)
        val total = details.activity.findViewById<TextView>(R.id.textTotal)
        assertTrue(total.text.toString(), total.text.contains("8.99"))
        /** Steps on to the menu's page [position] and picks [name] there. */
        val choose = { position: Int, name: String ->
            tap(footer)
            var page: Fragment? = null
            assertTrue("no page $position", awaitUntil {
                combo.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPagerCombo}:$position")?.takeIf { it.view?.isShown == true }?.also { page = it } != null
            })
            tap(MoFlow.rowWith(page!!.requireView().findViewById(R.id.recyclerSubproducts), name))
        }
        // extra cheese on the menu's Whopper
        var burger: Fragment? = null
        assertTrue(awaitUntil { combo.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPagerCombo}:0")?.takeIf { it.view?.isShown == true }?.also { burger = it } != null })
        MoFlow.modifyIngredient(burger!!, "Queso", "Extra")
        assertTrue(total.text.toString(), awaitUntil { total.text.contains("9.49") })

        choose(1, "Aros de cebolla")
        assertTrue(total.text.toString(), total.text.contains("9.99"))
        choose(2, "Agua")

        tap(footer)
        val complete = OrderFlow.awaitChild<CompleteProductDialogFragment>(combo, "complete_product_dialog_fragment")
        val grid = complete.requireView().findViewById<RecyclerView>(R.id.recyclerCompleteMenuGrid)
        assertTrue(awaitUntil { OrderFlow.rowCount(grid) == 2 })
        tap(MoFlow.rowWith(grid, "Sundae").findViewById(R.id.buttonAdd))
        val footerOfSheet = grid.parent as ViewGroup
        assertTrue(awaitUntil { footerOfSheet.findViewById<TextView>(R.id.textTotal).text.contains("1.50") })
        tap((0 until footerOfSheet.childCount).map { footerOfSheet.getChildAt(it) }.first { it.id == R.id.buttonAdd })

        assertTrue(awaitUntil { details.activity.isFinishing })
        assertEquals(701, shadowOf(details.activity).resultCode)
        val added = MobileOrderCart.getInstance().getShoppingProducts().value!!.single()
        assertEquals("Menú Whopper", added.name)
        assertEquals(listOf("Whopper", "Aros de cebolla", "Agua"), added.modifiers!!.map { m -> m.getProducts().single { it.isSelected }.name })
        assertEquals(listOf("Sundae"), added.optionalProducts.map { it.name })
        assertEquals("Extra", added.modifiers!![0].getProducts().single().ingredients!!.single { it.name == "Queso" }.getOptions().single { it.isSelected }.item?.name)
    }
}
