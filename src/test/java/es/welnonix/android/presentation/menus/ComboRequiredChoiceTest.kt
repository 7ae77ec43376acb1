/*
 * Checks that a combo whose required drink choice has no available option is left off the menu
 * tab, along with its section. Availability is set on the test's server before the order starts.
 */
package es.welnonix.android.presentation.menus

import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.menu.MenuScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ComboRequiredChoiceTest : AppTestBase() {

    @Test
    fun aComboWithARequiredChoiceLeftWithoutAnyAvailableOptionIsNotOffered() {
        // Both drink options of store R0001 are switched off before the order starts and the menu
        // loads.
        server.setProductAvailable("R0001", "drink.cola", false)
        server.setProductAvailable("R0001", "drink.water", false)
        OrderMenuScreens.startHomeDeliveryOrder()
        val main = MenuScreens.openMenuTab()
        assertTrue(awaitUntil { (main.findViewById<TabLayout>(R.id.tabMenu)?.tabCount ?: 0) > 0 })
        val tabs = main.findViewById<TabLayout>(R.id.tabMenu)
        // Each tab is named by whichever of the three known titles its view shows. first throws if
        // a tab shows none of them.
        val names = (0 until tabs.tabCount).map { i -> listOf("Hamburguesas", "Menús", "Para picar").first { MenuScreens.textView(tabs.getTabAt(i)!!.view, it) != null } }
        // The combo's drink has no available option: the combo is left out, and with it its section
        assertEquals(listOf("Hamburguesas", "Para picar"), names)
    }
}
