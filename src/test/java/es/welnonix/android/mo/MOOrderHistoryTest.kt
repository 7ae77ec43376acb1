package es.welnonix.android.mo

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MOOrderHistoryTest : AppTestBase() {

    @Test
    fun theMobileOrderingTabListsTheUsersOrders() {
        val (_, list) = MoDetails.history(MoDetails.openProfileTab())
        assertTrue("not all orders", awaitUntil { OrderFlow.rowCount(list) == 7 })
        // Newest first: today's orders (stubs/data/mo_orders.json), then the take-away order of 10.12, picked up at 20:15:00.913587 UTC (six fraction digits are microseconds: 21:15 on the phone, in Madrid), then 05.12.
        assertTrue(OrderFlow.rowText(list, 5), OrderFlow.rowText(list, 5).let { "10.12.2026" in it && "21:15" in it })
        assertTrue(OrderFlow.rowText(list, 6), "05.12.2026" in OrderFlow.rowText(list, 6))
    }
}
