/*
 * Checks that starting a group order through GroupOrderFlow opens it on the server and that the
 * invite link saved in GroupOrderPreferences resolves to a dynamic link for that same group. The
 * server's group record is a space-separated string. Its first token is the group code and it ends
 * in " open 0". That token is compared both with the saved code and with the link's group-order-id
 * parameter.
 */
package es.welnonix.android.presentation.orders

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.preferences.order.GroupOrderPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupOrderStartTest : AppTestBase() {

    @Test
    fun startingAGroupOrderOpensItOnTheServerAndShowsItsQR() {
        // Only the second part of the pair, the sheet fragment, is needed, for the share button
        // check at the end.
        val (_, sheet) = GroupOrderFlow.startGroupOrder()

        // The server opened the group order whose code the QR's invitation carries.
        val group = server.groupOrders.groupOf("demo@example.com")!!
        assertTrue(group, group.endsWith(" open 0"))
        assertEquals(group.substringBefore(" "), GroupOrderPreferences.groupCode)
        // The invitation opens the group order at the owner's restaurant and menu.
        var invitation: Uri? = null
        // getDynamicLink resolves asynchronously, so the link is captured in the success listener
        // and awaitUntil polls for it; a null result leaves invitation null and the wait fails.
        FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(GroupOrderPreferences.inviteLink)))
            .addOnSuccessListener { invitation = it?.link }
        assertTrue(awaitUntil { invitation != null })
        // The two lists pair up by position: sec is expected as group-order, store-code as R0001,
        // gps-menu as hd-menu, and group-order-id as the code from the server record.
        assertEquals(listOf("group-order", "R0001", "hd-menu", group.substringBefore(" ")),
            listOf("sec", "store-code", "gps-menu", "group-order-id").map { invitation!!.getQueryParameter(it) })
        assertTrue(sheet.requireView().findViewById<View>(R.id.btShareCode).isEnabled)
    }
}
