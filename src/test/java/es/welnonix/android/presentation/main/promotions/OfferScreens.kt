/*
 * Supplies the flow every offer test starts from: sign in, open the offers page, then act on rows
 * found by offer name. From a row it follows into the details activity, built from the intent the
 * app starts. openOffers sets the activity, tab and list fields and must run before any other
 * helper. Each subclass runs one scenario and checks the screen against the fake server's offer
 * state: active offer ids, crown balance (1250 before any change), merchant redemptions and raffle
 * entries.
 */
package es.welnonix.android.presentation.main.promotions

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.promotions.offer.OfferListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.promotions.offer.details.OfferDetailsActivity
import es.welnonix.android.presentation.main.promotions.offer.details.OfferDetailsFragment
import androidx.fragment.app.FragmentManager
import es.welnonix.android.presentation.main.promotions.offer.selection.MultipleChoiceOfferSelectionBottomSheet
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart

/** The offers page of the promotions tab and the details screens it opens. One test a class: each runs in a new process. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
abstract class OfferScreens : AppTestBase() {
    /**
     * The signed-in user's email. It keys the server's per-user offer state and is typed into the
     * lottery form.
     */
    protected val demo = "demo@example.com"

    /**
     * Looks only at rows currently laid out as list children, and polls until one shows name. Rows
     * are recycled, so helpers look a row up again after each change instead of keeping it.
     */
    protected fun row(list: RecyclerView, name: String): View {
        var found: View? = null
        assertTrue(awaitUntil {
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textViewOfferName)?.text?.toString() == name }
            found != null
        })
        return found!!
    }

    protected fun confirm(tab: PromotionsTabFragment, tag: String) {
        var dialog: DialogFragment? = null
        // The dialog must be resumed before its positive button is clicked.
        assertTrue(awaitUntil { (tab.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isResumed }?.also { dialog = it } != null })
        dialog!!.requireView().findViewById<View>(R.id.textPositive).performClick()
    }

    /**
     * These fields are lateinit, so reading them before openOffers has run throws.
     */
    protected lateinit var activity: MainActivity
    protected lateinit var tab: PromotionsTabFragment
    protected lateinit var list: RecyclerView

    protected fun openOffers() {
        PromotionsTestSupport.signIn()
        activity = PromotionsTestSupport.launchMain()
        tab = PromotionsTestSupport.openPromotions(activity)
        val offers = PromotionsTestSupport.page<OfferListFragment>(tab, 0)
        list = offers.requireView().findViewById(R.id.offersRv)
    }

    protected fun activate(name: String) {
        // Activation counts as done once the freshly found row shows a visible deactivate button.
        row(list, name).findViewById<View>(R.id.buttonProductEnable).performClick()
        confirm(tab, OfferListFragment.TAG_ACTIVATE_OFFER_DIALOG)
        assertTrue(awaitUntil { row(list, name).findViewById<View>(R.id.buttonProductDeactivate).visibility == View.VISIBLE })
    }

    /** Taps "view" on the offer's row and opens the details screen the app starts. */
    protected fun details(name: String): Pair<Intent, OfferDetailsActivity> {
        row(list, name).findViewById<View>(R.id.buttonProductView).performClick()
        // nextStartedActivity is read right after the click with no wait, so the click must have
        // queued the intent already; otherwise intent is null.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OfferDetailsActivity::class.java.name, intent.component?.className)
        return intent to Robolectric.buildActivity(OfferDetailsActivity::class.java, intent).setup().get()
    }

    protected fun destination(details: OfferDetailsActivity): View {
        // Details screens sit in a nav host. The page shown is its primary navigation fragment,
        // awaited until its view exists.
        val host = details.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(awaitUntil { host.childFragmentManager.primaryNavigationFragment?.view != null })
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** Fills the lottery offer's entry form and sends it; answers the lottery screen. */
    protected fun enterLottery(): View {
        // Each call opens the lottery offer's details anew, so a second call enters again from a
        // fresh screen.
        val screen = destination(details("Sorteo de entradas").second)
        mapOf(R.id.offerLotteryEmailTextInput to demo, R.id.offerLotteryNameTextInput to "Demo", R.id.offerLotterySurnameTextInput to "Tester",
            R.id.offerLotteryAddressTextInput to "Calle Mayor 1", R.id.offerLotteryFlatDoorTextInput to "2B", R.id.offerLotteryPostalCodeTextInput to "28013",
            R.id.offerLotteryCityCodeTextInput to "Madrid", R.id.offerLotteryProvinceCodeTextInput to "Madrid", R.id.offerLotteryPhoneCodeTextInput to "612345678")
            .forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        val send = screen.findViewById<View>(R.id.offerLotteryRedeemButton)
        // Waits for the send button to become enabled after all nine fields are filled.
        assertTrue(awaitUntil { send.isEnabled })
        send.performClick()
        return screen
    }

}

class OfferListTest : OfferScreens() {
    @Test
    fun activatesAndDeactivatesAnOfferFromTheList() {
        openOffers()

        row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductEnable).performClick()
        confirm(tab, OfferListFragment.TAG_ACTIVATE_OFFER_DIALOG)
        // Activating spends crowns on the server: 1250 minus 400 leaves 850. Deactivating below
        // restores the full 1250.
        assertTrue(awaitUntil { server.offers.activeOffers(demo) == listOf("ro-201") })
        assertEquals(1250 - 400, server.offers.crowns(demo))
        assertTrue(awaitUntil { row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductDeactivate).visibility == View.VISIBLE })

        row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductDeactivate).performClick()
        confirm(tab, OfferListFragment.TAG_DEACTIVATE_OFFER_DIALOG)
        assertTrue(awaitUntil { server.offers.activeOffers(demo).isEmpty() })
        assertEquals(1250, server.offers.crowns(demo))
        assertTrue(awaitUntil { row(list, "Whopper gratis").findViewById<View>(R.id.buttonProductEnable).visibility == View.VISIBLE })
    }
}

class OfferRedeemInRestaurantTest : OfferScreens() {
    @Test
    fun activatedOfferShowsTheLoyaltyCodeToRedeemInARestaurant() {
        openOffers()
        activate("Whopper gratis")
        val (_, details) = details("Whopper gratis")
        val screen = destination(details)
        // The details title is checked in capitals, unlike the name on the row.
        assertTrue(awaitUntil { screen.findViewById<TextView>(R.id.tvOfferProductTitle).text.toString() == "WHOPPER GRATIS" })
        screen.findViewById<View>(R.id.scanBkId).performClick()
        var code: TextView? = null
        // The QR dialog is a child of the nav host's fragment manager in the details activity, not
        // of the promotions tab.
        val shown = (details.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
        assertTrue(awaitUntil { (shown.findFragmentByTag("loyalty_qr_dialog_fragment") as DialogFragment?)?.view?.findViewById<TextView>(R.id.tvCode)?.also { code = it } != null })
        assertEquals("LY00001001", code!!.text.toString())
    }
}

class MerchandiseOfferTest : OfferScreens() {
    @Test
    fun redeemsAMerchandiseOffer() {
        openOffers()
        val screen = destination(details("Camiseta del club").second)
        screen.findViewById<View>(R.id.buttonOfferRedeem).performClick()
        // Redemption leaves one server record, and the balance drops by 200 to 1050.
        assertTrue(awaitUntil { server.offers.merchantRedemptions() == listOf("1001:rs-205") })
        assertEquals(1250 - 200, server.offers.crowns(demo))
    }
}

class LotteryOfferTest : OfferScreens() {
    @Test
    fun entersALottery() {
        openOffers()
        val screen = enterLottery()
        // The server holds exactly one raffle entry once the form is sent.
        assertTrue(awaitUntil { server.offers.raffleEntries() == listOf("1001:rs-206") })
        assertTrue(awaitUntil { screen.findViewById<View>(R.id.offerLotterySuccessLayout).visibility == View.VISIBLE })
    }
}

class MultipleChoiceOfferTest : OfferScreens() {
    @Test
    fun picksAChildOfAMultipleChoiceOfferAndItsProductGoesIntoTheOrder() {
        openOffers()
        activate("Elige tu complemento")
        val (intent, details) = details("Elige tu complemento")
        destination(details).findViewById<View>(R.id.buttonAddToCart).performClick()

        // No order yet: the offer starts a home-delivery order now at the user's address, then hands the choice back.
        val onboarding = OrderFlow.follow(details, OrderOnboardingActivity::class.java)
        // The onboarding intent must carry the flag marking that a selection offer started it.
        assertTrue(onboarding.intent.getBooleanExtra(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false))
        OrderFlow.tapStartAtAddress(onboarding)
        assertTrue(awaitUntil { onboarding.isFinishing })
        // Results are handed back by hand, innermost first: onboarding's result goes to details,
        // then details' result goes to the main activity with the intent that started details.
        // That second delivery is what opens the selection sheet.
        shadowOf(details).receiveResult(onboarding.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        shadowOf(activity).receiveResult(intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)

        var sheet: MultipleChoiceOfferSelectionBottomSheet? = null
        assertTrue(awaitUntil { (activity.supportFragmentManager.findFragmentByTag("offer_selection") as MultipleChoiceOfferSelectionBottomSheet?)?.takeIf { it.view != null }?.also { sheet = it } != null })
        val choices = sheet!!.requireView().findViewById<RecyclerView>(R.id.rvChildren)
        // Waits for two choices and picks the second, at index 1. The server must then list that
        // child offer as the only active one.
        PromotionsTestSupport.items(choices, 2)[1].performClick()
        sheet!!.requireView().findViewById<View>(R.id.btNext).performClick()
        assertTrue(awaitUntil { server.offers.activeOffers(demo) == listOf("ro-2042") })

        // The chosen child's product opens from the delivery menu and goes into the order.
        var menuIntent: Intent? = null
        // Started intents for any other activity are skipped, and nextStartedActivity drops each
        // one it returns.
        assertTrue(awaitUntil { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == MenuActivity::class.java.name }?.also { menuIntent = it } != null })
        val product = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        assertTrue(awaitUntil { product.findViewById<View>(R.id.footerButton)?.isEnabled == true })
        product.findViewById<View>(R.id.footerButton).performClick()
        // The home-delivery cart singleton must hold exactly one product, the chosen child's.
        assertTrue(awaitUntil { HomeDeliveryShoppingCart.getInstance().products.map { it.name } == listOf("Nuggets x6") })
    }
}

/** Rules the offer jobs rest on: what the crowns allow, and one entry per lottery. */
class UnaffordableOfferTest : OfferScreens() {
    @Test
    fun offerBeyondTheCrownsCannotBeActivatedAndTellsHowManyAreMissing() {
        openOffers()
        // An offer the user cannot afford has no enable button on its row at all.
        assertTrue(row(list, "Menú familiar").findViewById<View>(R.id.buttonProductEnable) == null)
        val screen = destination(details("Menú familiar").second)
        // The missing count is 5000 needed minus 1250 held, so the text must contain 3750 coronas.
        assertTrue(awaitUntil { screen.findViewById<TextView>(R.id.textViewBlockedCrownsNeeded).text.toString().contains("${5000 - 1250} coronas") })
        // Once the count shows, the page settles: an idle second sets no new state to render.
        var renders = 0
        // observeForever delivers LiveData's current value at once, so the count is already 1. Any
        // new state during the pause would push it above 1.
        FragmentManager.findFragment<OfferDetailsFragment>(screen).viewModel.viewState.observeForever { renders++ }
        awaitUntil(1) { false }
        assertEquals(1, renders)
        assertTrue(server.offers.activeOffers(demo).isEmpty())
        assertEquals(1250, server.offers.crowns(demo))
    }
}

class LotteryOnceTest : OfferScreens() {
    @Test
    fun aSecondEntryToTheSameLotteryIsRefused() {
        openOffers()
        val first = enterLottery()
        assertTrue(awaitUntil { first.findViewById<View>(R.id.offerLotterySuccessLayout).visibility == View.VISIBLE })
        val second = enterLottery()
        // The second entry must not show success within the short wait. The server keeps the
        // single first entry and charges 100 crowns only once.
        assertTrue(awaitUntil(3) { second.findViewById<View>(R.id.offerLotterySuccessLayout).visibility == View.VISIBLE }.not())
        assertEquals(listOf("1001:rs-206"), server.offers.raffleEntries())
        assertEquals(1250 - 100, server.offers.crowns(demo))
    }
}
