/*
 * Holds OrderMenuScreens, the helpers the menu tests share, and a test that customises one burger
 * from start to finish. The helpers mark a home-delivery order as started and open a product from
 * the menu tab. They do this by capturing the started Intent and building a MenuActivity from it
 * with Robolectric. They also read or await the screen's total and return the cart's lines. The
 * test picks a size, adds extra cheese, removes lettuce through the ingredients dialog, then adds
 * the burger and checks the cart line.
 */
package es.welnonix.android.presentation.menus

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belrabex.mo.model.domain.OrderType
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.main.menu.MenuScreens
import es.welnonix.android.presentation.menus.modify_ingredients.ModifyIngredientsDialog
import es.welnonix.android.util.mappers.menu.ModifierType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** Product screens of a started home-delivery order: the restaurant's menu, reached from the menu tab. */
object OrderMenuScreens {
    /** What the delivery onboarding does once an address is accepted: the order starts on the restaurant's menu. */
    fun startHomeDeliveryOrder(storeCode: String = "R0001", menuType: String = "hd_es") {
        UserSelectionsManager.setOrderInitiatedStatus(true, OrderType.HOME_DELIVERY)
        // Every test here calls this before the menu tab opens.
        HomeDeliveryMenuManager.getInstance().updateMenuType(storeCode, menuType)
    }

    /** Opens the menu tab on [tab] and clicks [product]; follows the Intent to MenuActivity. */
    fun openProduct(tab: String, product: String): AppCompatActivity {
        val main = MenuScreens.openMenuTab()
        assertTrue(awaitUntil { (main.findViewById<TabLayout>(R.id.tabMenu)?.tabCount ?: 0) > 0 })
        val tabs = main.findViewById<TabLayout>(R.id.tabMenu)
        // single fails unless exactly one tab shows the text. performClick is asserted true, which
        // means a click listener handled the click.
        assertTrue((0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.single { MenuScreens.textView(it, tab) != null }.performClick())
        assertTrue(awaitUntil { MenuScreens.clickItem(main.window.decorView, product) })
        var next: android.content.Intent? = null
        // Robolectric's nextStartedActivity removes the Intent it returns, so the Intent is kept
        // through also on the one poll that finds it.
        assertTrue(awaitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null })
        assertEquals(MenuActivity::class.java.name, next!!.component!!.className)
        // setup runs create, start and resume on the activity built from the captured Intent.
        return Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
    }

    fun total(activity: Activity) = activity.findViewById<TextView>(R.id.textTotal)?.text?.toString()

    fun awaitTotal(activity: Activity, expected: String) {
        // The wait's result is ignored on purpose: if it times out, assertEquals fails and reports
        // the text actually shown.
        awaitUntil { total(activity) == expected }
        assertEquals(expected, total(activity))
    }

    fun cartLines(): List<Product> = HomeDeliveryShoppingCart.getInstance().products
}

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ProductCustomiseTest : AppTestBase() {

    @Test
    fun customisesASingleProductAndAddsItToTheBasketAtItsPrice() {
        OrderMenuScreens.startHomeDeliveryOrder()
        val activity = OrderMenuScreens.openProduct("Hamburguesas", "Clásica")
        val root = activity.window.decorView
        OrderMenuScreens.awaitTotal(activity, "6.50 €")

        assertTrue(MenuScreens.clickItem(root, "Doble"))
        // Doble adds 2.00: 6.50 becomes 8.50.
        OrderMenuScreens.awaitTotal(activity, "8.50 €")
        // Extra cheese twice: the add button, then the + of its quantity
        val cheeseRow = MenuScreens.textView(root, "Queso")!!.parent as View
        cheeseRow.findViewById<View>(R.id.buttonIngredientAction).performClick()
        // Each extra cheese costs 0.80: the total goes 8.50, then 9.30, then 10.10 after the +
        // below.
        OrderMenuScreens.awaitTotal(activity, "9.30 €")
        (MenuScreens.textView(root, "Queso")!!.parent as View).findViewById<View>(R.id.imageButtonAdd).performClick()
        OrderMenuScreens.awaitTotal(activity, "10.10 €")

        // No lettuce, through the modify-ingredients link as a person scrolls to it and taps it
        val link = root.findViewById<TextView>(R.id.textModifyIngregients)
        // Asks the parent views to scroll the link into view right away, so the tap at its screen
        // position below lands on it.
        link.requestRectangleOnScreen(Rect(0, 0, link.width, link.height), true)
        awaitUntil { link.isShown }
        assertEquals("Modificar ingredientes", link.text.toString())
        AppTestBase.tapOnScreen(link)
        var dialog: ModifyIngredientsDialog? = null
        // Waits until the dialog is found and its view is on screen before reading any rows from
        // it.
        assertTrue(awaitUntil { MenuScreens.find(activity.supportFragmentManager, ModifyIngredientsDialog::class.java)?.also { dialog = it }?.view?.isShown == true })
        val dialogView = dialog!!.requireView()
        val lettuceRow = MenuScreens.textView(dialogView, "Lechuga")!!.parent as View
        // a plain ingredient is only kept or removed: no add button nor quantity on its row
        assertEquals(View.GONE, lettuceRow.findViewById<View>(R.id.buttonIngredientAction).visibility)
        assertEquals(View.GONE, lettuceRow.findViewById<View>(R.id.widgetIngredientQuantity).visibility)
        // Unchecking the box removes lettuce, which costs nothing, so the total stays at 10.10.
        AppTestBase.tapOnScreen(lettuceRow.findViewById(R.id.checkIngredient))
        AppTestBase.tapOnScreen(dialogView.findViewById(R.id.btnAcceptModifyIngredients))
        OrderMenuScreens.awaitTotal(activity, "10.10 €")

        root.findViewById<View>(R.id.footerButton).performClick()
        assertTrue(awaitUntil { activity.isFinishing })
        // This is the same result code the combo and group screens give in ComboAndGroupTest after
        // their footer tap.
        assertEquals(701, shadowOf(activity).resultCode)
        val line = OrderMenuScreens.cartLines().single()
        // The chosen size is stored on the cart line in its size field.
        assertEquals("Doble", line.size)
        assertEquals(0, BigDecimal("10.10").compareTo(line.getProductTotalPrice()))
        // The two extra cheeses show up as quantity 2 on that ingredient.
        assertEquals(2, line.ingredients.first { it.name == "Queso" }.quantity)
        // Removing lettuce selects the WITHOUT modifier. single requires exactly one selected
        // modifier.
        assertTrue(line.ingredients.first { it.name == "Lechuga" }.modifiers.single { it.selected }.keyName == ModifierType.WITHOUT)
    }
}

