/*
 * Opens a Whopper's info options and walks its three sheets: ingredients, nutrition and allergens.
 * Each sheet's list is read and compared in order. The helper cancels each sheet before the next
 * option is tapped, so all three taps go through the same options view found once.
 */
package es.welnonix.android.mo

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet
import com.belrabex.mo.ux.productdetails.presentation.fragment.single.SingleProductDetailsFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.services.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProductInfoTest : AppTestBase() {

    @Test
    fun seeAWhoppersIngredientsNutritionAndAllergens() {
        val (main, menu) = MoFlow.toMenu()
        // The single-product fragment hosts the info button and is the parent of every sheet
        // opened below.
        val single = MoFlow.openDetails(main, menu, 0, "Whopper").activity.shown<SingleProductDetailsFragment>()!!
        tap(single.requireView().findViewById(R.id.buttonInfo))
        // The options sheet is found by its tag among the fragment's children; its view stays in
        // use for all three taps.
        val options = OrderFlow.awaitChild<MoreOptionsBottomSheet>(single, "MoreOptionsBottomSheet").requireView()
        /** The texts [text] of the list [list] in the sheet [tag] that the info's [option] opens; the sheet is closed again. */
        val sheet = { option: Int, tag: String, list: Int, text: Int ->
            tap(options.findViewById(option))
            val shown = OrderFlow.awaitChild<BottomSheetDialogFragment>(single, tag)
            val rows = shown.requireView().findViewById<RecyclerView>(list)
            assertTrue("empty $tag", awaitUntil { OrderFlow.rowCount(rows) > 0 })
            rows.texts(text).also { shown.requireDialog().cancel() }
        }
        // Each list is compared in row order: ingredients by name.
        assertEquals(listOf("Lechuga", "Queso"), sheet(R.id.optionOne, "INFO_INGREDIENTS_BOTTOM_SHEET", R.id.recyclerIngredients, R.id.ingredientName))
        // Nutrition rows are compared only by their value texts.
        assertEquals(listOf("628", "35"), sheet(R.id.optionTwo, "INFO_NUTRITIONS_BOTTOM_SHEET", R.id.recyclerNutritions, R.id.nutritionValue))
        // Allergens by name; an empty list would already have failed inside the helper.
        assertEquals(listOf("Gluten", "Sésamo"), sheet(R.id.optionThree, "INFO_ALLERGENS_BOTTOM_SHEET", R.id.recyclerAllergens, R.id.allergenName))
    }
}
