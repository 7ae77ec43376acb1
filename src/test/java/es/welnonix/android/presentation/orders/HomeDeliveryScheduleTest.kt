/*
 * Schedules a home delivery for later. From the signed-in home, the test opens the ordering
 * onboarding, starts at the first of the user's addresses, takes the delivery-time picker's first
 * slot and starts the scheduled order. It then checks that the onboarding finishes with a result
 * and that the shared cart and user selections are set for that restaurant and address.
 */
package es.welnonix.android.presentation.orders

import android.app.Activity
import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.preferences.UserSelectionsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDeliveryScheduleTest : AppTestBase() {

    @Test
    fun chooseAnExistingAddressAndOrderForLater() {
        val onboarding = OrderFlow.startOrderFromHome(OrderFlow.signedInMain())
        val configuration = OrderFlow.startWithAddress(onboarding)
        val view = configuration.requireView()

        tapOnScreen(view.findViewById(R.id.layoutScheduledOrder))
        // The picker is a popup window, so it is reached through the application's shadow, which
        // keeps the latest one shown.
        val picker = shadowOf(onboarding.application).latestPopupWindow
        assertTrue(picker.isShowing)
        OrderFlow.tapPickerDone(picker.contentView)
        assertTrue(awaitUntil { view.findViewById<View>(R.id.buttonStartScheduledOrder).isShown })
        view.findViewById<View>(R.id.buttonStartScheduledOrder).performClick()

        assertTrue(onboarding.isFinishing)
        assertEquals(700, shadowOf(onboarding).resultCode)
        val cart = HomeDeliveryShoppingCart.getInstance()
        assertTrue(UserSelectionsManager.isOrderInitiated)
        assertTrue(cart.isScheduledOrder)
        // Both values come from row 0, the address startWithAddress picks by default.
        assertEquals("R0001", cart.orderRestaurantInfo?.storeCode)
        assertEquals("Calle de Atocha", cart.selectedAddress?.streetName)
    }
}
