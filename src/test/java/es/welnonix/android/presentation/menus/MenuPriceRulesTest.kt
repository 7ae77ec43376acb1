/*
 * Checks two price rules: extra cheese on a single burger stays between none and three, and a
 * combo charges only the extra of the option currently chosen.
 */
package es.welnonix.android.presentation.menus

import android.os.Looper
import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.menu.MenuScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MenuPriceRulesTest : AppTestBase() {

    @Test
    fun extrasAreCappedAndAComboChargesOnlyTheChosenOptionsExtra() {
        OrderMenuScreens.startHomeDeliveryOrder()
        val single = OrderMenuScreens.openProduct("Hamburguesas", "Clásica")
        OrderMenuScreens.awaitTotal(single, "6.50 €")
        // This is a lambda, so every click looks the cheese row up again rather than keeping a
        // view from before the last change.
        val cheese = { MenuScreens.textView(single.window.decorView, "Queso")!!.parent as View }
        cheese().findViewById<View>(R.id.buttonIngredientAction).performClick()
        // One extra from the action button plus three taps on + makes four requests. At 0.80 each,
        // the cap of three gives 6.50 + 2.40 = 8.90.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); cheese().findViewById<View>(R.id.imageButtonAdd).performClick() }
        OrderMenuScreens.awaitTotal(single, "8.90 €") // at most 3 extra cheeses
        // Four removals against three extras leave the last one with nothing to take away, so the
        // total drops back to the base 6.50.
        repeat(4) { shadowOf(Looper.getMainLooper()).idle(); cheese().findViewById<View>(R.id.imageButtonRemove).performClick() }
        OrderMenuScreens.awaitTotal(single, "6.50 €") // and never fewer than none
        single.finish()

        val combo = OrderMenuScreens.openProduct("Menús", "Menú Clásica")
        OrderMenuScreens.awaitTotal(combo, "8.90 €")
        // Going Ensalada, then Patatas fritas, then Ensalada again gives 9.40, 8.90, 9.40. This
        // shows the 0.50 surcharge is replaced each time, not added up.
        for ((option, total) in listOf("Ensalada" to "9.40 €", "Patatas fritas" to "8.90 €", "Ensalada" to "9.40 €")) {
            assertTrue(awaitUntil { MenuScreens.clickItem(combo.window.decorView, option) })
            OrderMenuScreens.awaitTotal(combo, total)
        }
    }
}
