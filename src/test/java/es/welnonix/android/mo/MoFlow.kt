package es.welnonix.android.mo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.ux.configuration.MobileOrderConfigurationFragment
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.R
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.closestRestaurants.MobileOrderSelectClosestRestaurantsFragment
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.services.shown
import androidx.viewpager2.widget.ViewPager2
import com.belrabex.mo.ux.menu.MobileOrderingMenuFragment
import com.belrabex.mo.ux.menu.MobileOrderingMenuPageFragment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue

/** Shared steps of the mobile-ordering tests, from the launcher on, as a signed-in user standing at Estación Sur. */
object MoFlow {

    class Started(val main: MainActivity, val onboarding: OrderOnboardingActivity, val configuration: MobileOrderConfigurationFragment)

    /** Picks up now at Estación Sur; the onboarding's result 700 takes MainActivity to the order's menu. */
    fun toMenu(): Pair<MainActivity, MobileOrderingMenuFragment> {
        val started = toPickUpTime()
        // the "now" row chooses the pick-up now; its button then starts the order
        started.configuration.requireView().findViewById<View>(R.id.layoutTimeNow).performClick()
        val now = started.configuration.requireView().findViewById<View>(R.id.buttonTimeNowSelect)
        assertTrue(awaitUntil { now.isShown })
        now.performClick()
        assertTrue(awaitUntil { started.onboarding.isFinishing })
        shadowOf(started.main).receiveResult(started.onboarding.intent, shadowOf(started.onboarding).resultCode, shadowOf(started.onboarding).resultIntent)
        return started.main to orderMenu(started.main)
    }

    /** The order's menu, once the onboarding's result has reached [main]. */
    fun orderMenu(main: MainActivity): MobileOrderingMenuFragment {
        // the menu tab builds a menu; 400 ms later MainActivity.navigateToCarta puts the order's menu in its place
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        var menu: MobileOrderingMenuFragment? = null
        assertTrue("no order menu", awaitUntil { main.shown<MobileOrderingMenuFragment>()?.takeIf { it.view != null }?.also { menu = it } != null })
        return menu!!
    }

    /** The menu page [position]'s product list, once it has rows. */
    fun page(menu: MobileOrderingMenuFragment, position: Int): RecyclerView {
        val pager = menu.requireView().findViewById<ViewPager2>(com.belrabex.mo.R.id.viewPagerMenu)
        pager.currentItem = position
        var list: RecyclerView? = null
        assertTrue("no page $position", awaitUntil {
            // ViewPager2's adapter tags each page "f" + its position
            (menu.childFragmentManager.findFragmentByTag("f$position") as? MobileOrderingMenuPageFragment)
                ?.view?.findViewById<RecyclerView>(com.belrabex.mo.R.id.rvMenuPage)
                ?.takeIf { OrderFlow.rowCount(it) > 0 }?.also { list = it } != null
        })
        return list!!
    }

    /** The next activity [from] started whose class is [className] (others it started on the way are passed over). */
    fun started(from: android.app.Activity, className: String): android.content.Intent {
        var found: android.content.Intent? = null
        assertTrue("no $className started", awaitUntil {
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == className }?.also { found = it } != null
        })
        return found!!
    }

    /** Waits for [page]'s pager to end its slide onto it, as its frames run on a phone (Robolectric draws no frames). */
    fun settle(page: View) {
        val pager = page.parent as androidx.viewpager.widget.ViewPager
        assertTrue("the pager never reached its page", awaitUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            pager.computeScroll()
            pager.scrollX == page.left
        })
    }

    /** The row of [list] that shows [text]. */
    fun rowWith(list: RecyclerView, text: String): View {
        val rows = (0 until OrderFlow.rowCount(list)).map { OrderFlow.texts(list.row(it)) }
        val position = rows.indexOfFirst { row -> row.any { it.contains(text) } }
        assertTrue("no row with $text in $rows", position >= 0)
        return list.row(position)
    }

    class Details(val intent: android.content.Intent, val activity: androidx.fragment.app.FragmentActivity)

    /** Taps [name] on menu page [position] and opens the product details the menu starts, once their footer shows. */
    fun openDetails(main: MainActivity, menu: MobileOrderingMenuFragment, position: Int, name: String): Details {
        tap(rowWith(page(menu, position), name))
        val intent = started(main, "com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity")
        @Suppress("UNCHECKED_CAST")
        val details = org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<androidx.fragment.app.FragmentActivity>, intent).setup().visible().get()
        assertTrue(awaitUntil { details.findViewById<View>(com.belrabex.mo.R.id.footerButton)?.isShown == true })
        return Details(intent, details)
    }

    /** In [host]'s product, modify ingredients: picks [option] (a check box) of [ingredient] and accepts. */
    fun modifyIngredient(host: androidx.fragment.app.Fragment, ingredient: String, option: String) {
        tap(host.requireView().findViewById(com.belrabex.mo.R.id.textModifyIngregients))
        val modify = OrderFlow.awaitChild<com.belrabex.mo.ux.productdetails.presentation.dialog.ModifyIngredientsDialog>(host, "MODIFY_INGREDIENTS_DIALOG").requireView()
        fun boxes(v: View): List<android.widget.CheckBox> = when (v) {
            is android.widget.CheckBox -> listOf(v); is android.view.ViewGroup -> (0 until v.childCount).flatMap { boxes(v.getChildAt(it)) }; else -> emptyList()
        }
        tap(boxes(rowWith(modify.findViewById(com.belrabex.mo.R.id.recyclerAllAvailableIngredients), ingredient)).single { it.text == option })
        tap(modify.findViewById(com.belrabex.mo.R.id.btnAcceptModifyIngredients))
    }

    /** Taps the details' footer (add); the details finish with their result. */
    fun add(details: Details) {
        tap(details.activity.findViewById(com.belrabex.mo.R.id.footerButton))
        assertTrue(awaitUntil { details.activity.isFinishing })
    }

    /** Hands the finished details' result back to MainActivity, then opens the basket from the order bar. */
    fun toBasket(main: MainActivity, details: Details): androidx.fragment.app.FragmentActivity {
        shadowOf(main).receiveResult(details.intent, shadowOf(details.activity).resultCode, shadowOf(details.activity).resultIntent)
        val bar = main.findViewById<View>(R.id.orderBarWidget)
        assertTrue("no order bar", awaitUntil { bar.isShown })
        // a finger on the bar lands on the bar's content, which holds the click listener
        tap((bar as android.view.ViewGroup).getChildAt(0))
        val basket = started(main, "com.belrabex.mo.ux.ordering.MobileOrderingActivity")
        @Suppress("UNCHECKED_CAST")
        return org.robolectric.Robolectric.buildActivity(Class.forName(basket.component!!.className) as Class<androidx.fragment.app.FragmentActivity>, basket).setup().visible().get()
    }

    /** Home's "order now", take-away, the closest restaurant (Estación Sur, open all day): the pick-up time screen. */
    fun toPickUpTime(): Started {
        placeUser(40.3947, -3.6785)
        val main = OrderFlow.signedInMain()
        val onboarding = OrderFlow.startOrderFromHome(main)
        val select = OrderFlow.awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        select.requireView().findViewById<View>(R.id.toggleTakeAway).findViewById<View>(R.id.buttonToggleSelect).performClick()
        val closest = OrderFlow.awaitFragment<MobileOrderSelectClosestRestaurantsFragment>(onboarding, R.id.nav_host_order_oboarding)
        val list = closest.requireView().findViewById<RecyclerView>(R.id.recyclerViewRestaurantList)
        assertTrue(awaitUntil { OrderFlow.rowCount(list) > 0 })
        assertTrue(OrderFlow.rowText(list, 0), OrderFlow.rowText(list, 0).contains("Estación Sur"))
        tap(list.row(0).findViewById(R.id.buttonStartOrder))
        return Started(main, onboarding, OrderFlow.awaitFragment(onboarding, R.id.nav_host_order_oboarding))
    }
}
