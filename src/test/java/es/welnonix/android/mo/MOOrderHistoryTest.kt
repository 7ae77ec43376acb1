package es.welnonix.android.mo

import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.ux.orderhistory.MOOrdersHistoryFragment
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.profile.ProfileFlow
import es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MOOrderHistoryTest : AppTestBase() {

    @Test
    fun theMobileOrderingTabListsTheUsersOrders() {
        val activity = ProfileFlow.openSection(MoDetails.openProfileTab(), R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<OrderHistoryHostFragment>(activity)
        val tabs = host.requireView().findViewById<TabLayout>(R.id.tlHistory)
        assertTrue("no mobile-ordering tab", awaitUntil { tabs.isShown && tabs.tabCount == 2 })
        tabs.getTabAt(1)!!.select()
        var list: RecyclerView? = null
        assertTrue("no mobile-ordering orders", awaitUntil {
            host.childFragmentManager.fragments.filterIsInstance<MOOrdersHistoryFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(com.belrabex.mo.R.id.recyclerOrderHistory)?.takeIf { OrderFlow.rowCount(it) == 7 }?.also { list = it } != null
        })
        // Newest first: today's orders (stubs/data/mo_orders.json), then the take-away order of 10.12, picked up at 20:15, then 05.12.
        assertTrue(OrderFlow.rowText(list!!, 5), OrderFlow.rowText(list!!, 5).let { "10.12.2026" in it && "20:15" in it })
        assertTrue(OrderFlow.rowText(list!!, 6), "05.12.2026" in OrderFlow.rowText(list!!, 6))
    }
}
