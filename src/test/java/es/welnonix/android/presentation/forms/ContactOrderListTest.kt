/*
 * Signs in a demo user, seeds the test server with three orders of different ages, walks the
 * contact form to its order-selection page and checks that the listed order numbers come newest
 * first. The orders are added before the form opens, so they already exist when the selection page
 * is reached.
 */
package es.welnonix.android.presentation.forms

import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonsFragment
import es.welnonix.android.presentation.forms.contact.step05.SelectOrderFragment
import es.welnonix.android.presentation.services.texts
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(AppTestRunner::class)
class ContactOrderListTest : AppTestBase() {

    @Test
    fun theRecentOrdersToChooseFromAreListedNewestFirst() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        // The login is blocked on so that the session exists before any order is added or listed
        // for this email.
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        // placed half an hour, ten days and five days ago
        listOf("HD-0001" to 30L, "HD-0010" to 10 * 24 * 60L, "HD-0005" to 5 * 24 * 60L).forEachIndexed { i, (id, minutesAgo) ->
            val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - minutesAgo * 60 * 1000))
            // orderOid is 60, 61 and 62 by list index, so each seeded order gets its own oid. The
            // id strings are deliberately out of age order: HD-0010 is the oldest at ten days, and
            // HD-0001 the newest at thirty minutes.
            server.forms.addOrder("demo@example.com", mapOf("orderOid" to 60 + i, "orderId" to id, "storeName" to "Gran Vía",
                "creation" to created, "status" to 3, "payOid" to 1, "total" to 12.5, "address" to "Calle Mayor 1"))
        }

        val forms = openFormFromServicesTab(R.string.form_contact_title)
        forms.fillPersonalAndContactDetails()
        tap(forms.page<OrderReasonsFragment>().findViewById(R.id.buttonContactHomeDelivery))
        val orders = forms.page<SelectOrderFragment>().findViewById<RecyclerView>(R.id.rvContactFormOrder)
        // The adapter fills asynchronously, so this waits for rows. The check uses at least three
        // rather than exactly three, which lets the list also hold other orders of the user.
        assertTrue(awaitUntil { (orders.adapter?.itemCount ?: 0) >= 3 })
        // Each row's number text is mapped to whichever seeded id it contains, and mapNotNull
        // drops rows matching none. Only the relative order of the three seeded orders is
        // compared: HD-0001 (30 min), HD-0005 (5 days), HD-0010 (10 days).
        val ids = orders.texts(R.id.tvOrderNumber).mapNotNull { text -> listOf("HD-0001", "HD-0005", "HD-0010").firstOrNull { it in text } }
        assertEquals(listOf("HD-0001", "HD-0005", "HD-0010"), ids)
    }
}
