package es.welnonix.android.presentation.orders

import android.view.View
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
        val (_, sheet) = GroupOrderFlow.startGroupOrder()

        // The server opened the group order whose code the QR's invitation carries.
        val group = server.groupOrders.groupOf("demo@example.com")!!
        assertTrue(group, group.endsWith(" open 0"))
        assertEquals(group.substringBefore(" "), GroupOrderPreferences.groupCode)
        assertTrue(GroupOrderPreferences.inviteLink!!, GroupOrderPreferences.inviteLink!!.startsWith("https://"))
        assertTrue(sheet.requireView().findViewById<View>(R.id.btShareCode).isEnabled)
    }
}
