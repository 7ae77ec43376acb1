/*
 * Files a contact form about a recent home-delivery order and checks where it goes. The test signs
 * the demo user in and adds an order created thirty minutes ago to the test server. It goes
 * through the personal details, the home-delivery button, the first order, the first delivery
 * reason and the comments page. The send must produce exactly one issue and no case, with the
 * order's creation time and id in that issue.
 */
package es.welnonix.android.presentation.forms

import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonsFragment
import es.welnonix.android.presentation.forms.contact.step05.SelectOrderFragment
import es.welnonix.android.presentation.forms.contact.step06.HDReasonsFragment
import es.welnonix.android.presentation.forms.contact.step07.CommentsFragment
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(AppTestRunner::class)
class ContactOrderFormTest : AppTestBase() {

    @Test
    fun sendAContactFormAboutARecentOrder() {
        // The session must exist before the form opens, as the order list and the issue come from
        // it.
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        // a home-delivery order placed half an hour ago
        val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date(System.currentTimeMillis() - 30 * 60 * 1000))
        // The "creation" string is kept, because the issue must echo it unchanged.
        server.forms.addOrder("demo@example.com", mapOf("orderOid" to 88, "orderId" to "HD-0088", "storeName" to "Gran Vía",
            "creation" to created, "status" to 1, "payOid" to 1, "total" to 12.5, "address" to "Calle Mayor 1"))

        val forms = openFormFromServicesTab(R.string.form_contact_title)
        forms.fillPersonalAndContactDetails()
        // The home-delivery button leads to the order list, not the general reasons.
        tap(forms.page<OrderReasonsFragment>().findViewById(R.id.buttonContactHomeDelivery))
        val select = forms.page<SelectOrderFragment>()
        val orders = select.findViewById<RecyclerView>(R.id.rvContactFormOrder)
        // The order list fills from the server asynchronously, so row 0 is awaited.
        assertTrue(awaitUntil { (orders.adapter?.itemCount ?: 0) > 0 })
        tap(orders.row(0))
        tap(select.findViewById(R.id.buttonNext))
        val hd = forms.page<HDReasonsFragment>()
        val reasons = hd.findViewById<RecyclerView>(R.id.recyclerContactLabels)
        // Delivery reasons load asynchronously as well, so the first row is awaited.
        assertTrue(awaitUntil { (reasons.adapter?.itemCount ?: 0) > 0 })
        tap(reasons.row(0))
        tap(hd.findViewById(R.id.buttonNext))
        val comments = forms.page<CommentsFragment>()
        comments.findViewById<EditText>(R.id.editCommentText).setText("Faltaban las patatas")
        comments.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).isChecked = true
        comments.findViewById<CheckBox>(R.id.checkBoxGeneralTerms).isChecked = true
        tap(comments.findViewById(R.id.buttonNext))

        // a recent order's issue goes to the contact backend, filed for the session's user
        assertTrue(awaitUntil { server.forms.issues().isNotEmpty() })
        // single() also checks that exactly one issue was sent.
        val issue = server.forms.issues().single()
        // 1001 is the userOid the issue carries for the signed-in session's user.
        assertEquals(1001, issue["userOid"])
        assertEquals(created, issue["orderCreationTime"])
        assertTrue(issue.toString(), (issue["comments"] as String).contains("Order ID: HD-0088"))
        // The order issue goes to the issues endpoint only, so no case is filed.
        assertTrue(server.forms.cases().isEmpty())
    }
}
