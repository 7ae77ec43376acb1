/*
 * Drives a combo through its pager, one footer tap per page, then adds a product of a group, and
 * checks what ends up in the cart. After each choice the test waits for the screen's total. At the
 * end it checks each cart line's name, price and chosen subproducts.
 */
package es.welnonix.android.presentation.menus

import android.view.View
import androidx.viewpager.widget.ViewPager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.menu.MenuScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ComboAndGroupTest : AppTestBase() {

    /**
     * Sleeping past the footer's 800 ms window lets calls made back to back each register. A
     * second tap inside the window would not move the pager on.
     */
    private fun footer(activity: android.app.Activity) {
        Thread.sleep(850) // the footer takes one click in 800 ms
        activity.findViewById<View>(R.id.footerButton).performClick()
    }

    @Test
    fun buildsAComboThroughItsPagesAndAddOnsThenAddsAProductOfAGroup() {
        OrderMenuScreens.startHomeDeliveryOrder()
        val combo = OrderMenuScreens.openProduct("Menús", "Menú Clásica")
        OrderMenuScreens.awaitTotal(combo, "8.90 €")
        val pager = combo.findViewById<ViewPager>(R.id.viewPagerCombo)
        // There are four pages, indexes 0 to 3. Each footer tap moves one page on, and the tap on
        // the last page closes the screen.
        assertTrue(awaitUntil { pager.adapter?.count == 4 })

        footer(combo)
        assertTrue(awaitUntil { pager.currentItem == 1 })
        assertTrue(awaitUntil { MenuScreens.clickItem(combo.window.decorView, "Ensalada") })
        // Choosing Ensalada adds 0.50: 8.90 becomes 9.40.
        OrderMenuScreens.awaitTotal(combo, "9.40 €")
        footer(combo)
        assertTrue(awaitUntil { pager.currentItem == 2 })
        assertTrue(MenuScreens.clickItem(combo.window.decorView, "Agua mineral"))
        footer(combo)
        assertTrue(awaitUntil { pager.currentItem == 3 })
        (MenuScreens.textView(combo.window.decorView, "Sundae de chocolate")!!.parent as View).findViewById<View>(R.id.imageButtonAdd).performClick()
        // The sundae costs 2.00, so the total goes from 9.40 to 11.40. It ends up as a cart line
        // of its own, not as one of the menu's subproducts.
        OrderMenuScreens.awaitTotal(combo, "11.40 €")
        footer(combo)
        assertTrue(awaitUntil { combo.isFinishing })
        assertEquals(701, shadowOf(combo).resultCode)

        val group = OrderMenuScreens.openProduct("Para picar", "Nuggets")
        OrderMenuScreens.awaitTotal(group, "4.50 €")
        assertTrue(MenuScreens.clickItem(group.window.decorView, "Nuggets 9 piezas"))
        OrderMenuScreens.awaitTotal(group, "5.90 €")
        footer(group)
        assertTrue(awaitUntil { group.isFinishing })

        // Lines are keyed by name, so two lines with the same name would collapse into one key.
        val lines = OrderMenuScreens.cartLines().associateBy { it.name }
        assertEquals(setOf("Menú Clásica", "Sundae de chocolate", "Nuggets 9 piezas"), lines.keys)
        val menu = lines.getValue("Menú Clásica")
        // This uses compareTo because BigDecimal's equals also compares scale, and 9.4 is not
        // equal to 9.40.
        assertEquals(0, BigDecimal("9.40").compareTo(menu.getProductTotalPrice()))
        assertEquals(listOf("Clásica", "Ensalada", "Agua mineral"), menu.subProducts!!.map { sp -> sp.products.single { it.favourite }.name })
        assertEquals(0, BigDecimal("2.00").compareTo(lines.getValue("Sundae de chocolate").getProductTotalPrice()))
        assertEquals(0, BigDecimal("5.90").compareTo(lines.getValue("Nuggets 9 piezas").getProductTotalPrice()))
    }
}
