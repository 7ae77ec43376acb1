/*
 * Checks that a second tap on the chosen order clears the choice. The test signs in with the
 * MoDetails account, then picks the mobile-order reason in the contact form. It waits until the
 * order list has rows and taps the first one, after which Next becomes enabled. Tapping the same
 * row again must disable Next.
 */
package es.welnonix.android.presentation.forms

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.mo.MoDetails
import es.welnonix.android.presentation.forms.contact.step05.SelectOrderFragment
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ContactMobileOrderFormTest : AppTestBase() {

    @Test
    fun tappingTheChosenMobileOrderAgainLeavesNothingToGoOnWith() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        // Signing in before opening the form lets the order page list this account's orders.
        ProfileTabRepository.getInstance().requestLogin(MoDetails.EMAIL, MoDetails.PASSWORD, null, null, null, null).blockingGet()

        val forms = openFormFromServicesTab(R.string.form_contact_title)
        forms.chooseGeneralReason(forms.getString(R.string.form_contact_reason_mobile_order))

        val select = forms.page<SelectOrderFragment>()
        val orders = select.findViewById<RecyclerView>(R.id.rvContactFormOrder)
        // Orders load asynchronously, so row 0 exists only once itemCount is above zero.
        assertTrue(awaitUntil { (orders.adapter?.itemCount ?: 0) > 0 })
        val next = select.findViewById<View>(R.id.buttonNext)
        tap(orders.row(0))
        // Next is enabled asynchronously after the choice, so it is awaited rather than read at
        // once.
        assertTrue(awaitUntil { next.isEnabled })
        // the second tap on the same order clears the choice, so Next can't go on without one
        tap(orders.row(0))
        assertTrue(awaitUntil { !next.isEnabled })
    }
}
