/*
 * Drives the menu tab on a small-screen qualifier. A shared helper object opens the main activity
 * on the menu tab and searches fragment and view trees. The test uses it to open a product's sheet
 * and then each of its three info sheets in turn. Every step polls with awaitUntil, because
 * fragments and lists fill in asynchronously. The info loop relies on the product sheet's child
 * fragment manager being emptied before the next option is opened.
 */
package es.welnonix.android.presentation.main.menu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet
import es.welnonix.android.presentation.common.bottom_sheet.product_details.ProductBottomSheet
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.menu.product_info.InfoAllergensBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoIngredientsBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoNutritionalValuesBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric

/** Test helpers for the menu screens: reach the menu tab from the launcher and find what it shows. */
object MenuScreens {
    /**
     * Starts the activity from the intent that launchAndAwaitRoute returns and clicks the menu
     * navigation item. The menu may not be built yet when this returns, so callers poll for what
     * they need.
     */
    fun openMenuTab(): MainActivity {
        BKApplication.getBKPreferences().walkthroughSeen = true
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
        activity.findViewById<View>(R.id.menuFragment).performClick()
        return activity
    }

    /**
     * Searches depth-first through each fragment and then its child manager, and returns the first
     * instance of cls in list order. A matching parent wins over its children, and null comes back
     * when nothing matches.
     */
    fun <T : Fragment> find(fm: FragmentManager, cls: Class<T>): T? {
        for (f in fm.fragments) {
            if (cls.isInstance(f)) return cls.cast(f)
            find(f.childFragmentManager, cls)?.let { return it }
        }
        return null
    }

    /**
     * Searches depth-first for a TextView whose whole text equals text and that is shown. A view
     * with a hidden ancestor fails isShown and is skipped. Returns null when root is null or
     * nothing matches.
     */
    fun textView(root: View?, text: String): TextView? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the row or cell of a list that shows [text]. */
    fun clickItem(root: View, text: String): Boolean {
        var v: View? = textView(root, text) ?: return false
        // Climbs from the text to the ancestor that is a direct child of a RecyclerView, which is
        // the item view that takes the click. If no RecyclerView encloses the text, v runs out to
        // null and the result is false.
        while (v != null && v.parent !is RecyclerView) v = v.parent as? View
        return v?.performClick() ?: false
    }

    /**
     * Yields -1 when the list has no adapter yet, so a count assertion fails instead of passing on
     * zero.
     */
    fun itemCount(root: View, id: Int) = root.findViewById<RecyclerView>(id).adapter?.itemCount ?: -1
}

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MenuBrowseTest : AppTestBase() {

    @Test
    fun browsesSectionsAndOpensAProductSheetWithItsIngredientsNutritionAndAllergens() {
        val activity = MenuScreens.openMenuTab()
        // Three section tabs signal that the menu has loaded; a product row clicked before that
        // would not be found.
        assertTrue(awaitUntil { activity.findViewById<TabLayout>(R.id.tabMenu)?.tabCount == 3 })
        assertTrue(awaitUntil { MenuScreens.clickItem(activity.window.decorView, "Clásica") })

        var sheet: ProductBottomSheet? = null
        // The also stores the sheet as soon as it is found, but the wait only ends once the
        // sheet's view exists.
        assertTrue(awaitUntil { MenuScreens.find(activity.supportFragmentManager, ProductBottomSheet::class.java)?.also { sheet = it }?.view != null })
        val sheetView = sheet!!.requireView()
        assertEquals("Carne a la parrilla, lechuga, tomate y queso.", sheetView.findViewById<TextView>(R.id.textProductDescription).text.toString())
        assertEquals(4, MenuScreens.itemCount(sheetView, R.id.recyclerProductIngredients))

        // Maps each option id to the info sheet it opens, and that sheet's list id to its expected
        // row count. For example, optionTwo opens the nutrition sheet, whose list must hold 11
        // rows.
        val expected = mapOf(R.id.optionOne to (InfoIngredientsBottomSheet::class.java to (R.id.recyclerIngredients to 4)),
            R.id.optionTwo to (InfoNutritionalValuesBottomSheet::class.java to (R.id.recyclerNutritions to 11)),
            R.id.optionThree to (InfoAllergensBottomSheet::class.java to (R.id.recyclerAllergens to 3)))
        for ((option, info) in expected) {
            Thread.sleep(850) // the info button takes one click in 800 ms
            tapOnScreen(sheetView.findViewById(R.id.buttonInfo))
            var options: MoreOptionsBottomSheet? = null
            // The options sheet and the info sheets are children of the product sheet, so they are
            // searched from its child manager and not the activity's.
            assertTrue(awaitUntil { MenuScreens.find(sheet!!.childFragmentManager, MoreOptionsBottomSheet::class.java)?.also { options = it }?.view != null })
            options!!.requireView().findViewById<View>(option).performClick()
            var infoSheet: Fragment? = null
            assertTrue(awaitUntil { MenuScreens.find(sheet!!.childFragmentManager, info.first)?.also { infoSheet = it }?.view != null })
            assertEquals(info.second.second, MenuScreens.itemCount(infoSheet!!.requireView(), info.second.first))
            // Both sheets are dismissed and the loop waits for the child manager to empty. Without
            // that, find on the next pass could return this pass's still-attached sheet.
            options!!.dismiss()
            (infoSheet as androidx.fragment.app.DialogFragment).dismiss()
            awaitUntil { sheet!!.childFragmentManager.fragments.isEmpty() }
        }
    }
}
