/*
 * Checks that an order started from home's Order now button leads main to open the order details
 * once the ordering flow returns success. The test collects every intent main starts, feeds a
 * result back for the onboarding intent and reads what main starts next.
 */
package es.welnonix.android.presentation.main

import android.content.Intent
import android.view.View
import com.belrabex.mo.ux.orderdetails.OrderDetailsActivity
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MainActivityResultsTest : AppTestBase() {

    @Test
    fun anAutoKingOrderStartedFromHomeEndsOnItsDetails() {
        val activity = HomeFeedTest.launchSignedIn()
        val started = mutableListOf<Intent>()
        // Drains every pending started intent into started. generateSequence stops at the first
        // null.
        fun collect() = generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }

        // The test waits for a click listener, since the button can be present before it is wired.
        assertTrue(awaitUntil { activity.findViewById<View>(R.id.buttonOrderNow)?.hasOnClickListeners() == true })
        activity.findViewById<View>(R.id.buttonOrderNow).performClick()
        assertTrue(awaitUntil { collect(); started.any { it.component?.className == OrderOnboardingActivity::class.java.name } })
        // last picks the most recent onboarding intent if more than one was started.
        val onboarding = started.last { it.component?.className == OrderOnboardingActivity::class.java.name }

        // The ordering flow ends with AutoKing's success code (900) and the order id.
        shadowOf(activity).receiveResult(onboarding, 900, Intent().putExtra("arg_order_success_id", 42))
        // After the result is delivered, the next started intent must be the order details.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, details?.component?.className)
        // The default of -1 marks a missing id. The 42 passed as arg_order_success_id must arrive
        // as extra_order_id.
        assertEquals(42, details.getIntExtra("extra_order_id", -1))
        assertTrue(details.getBooleanExtra("ak_details_return_home", false))
    }
}
