package es.welnonix.android.mo

import android.widget.TextView
import com.belrabex.mo.R
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.firebase.RealtimeTree

/** While the summer campaign runs (Remote Config), a finished order worth its minimum gets a participation code. */
@RunWith(AppTestRunner::class)
class MOSummerCampaignCodeTest : AppTestBase() {

    @Test
    fun finishedOrderGetsTheSummerCampaignCode() {
        val now = System.currentTimeMillis() / 1000
        server.setRemoteConfig("rc_summerCampaign_23_startDate", (now - 86400).toString())
        server.setRemoteConfig("rc_summerCampaign_23_endDate", (now + 86400).toString())
        server.setRemoteConfig("rc_summerCampaign_23_show_endDate", (now + 86400).toString())
        server.setRemoteConfig("rc_summerCampaign_23_minSum", "10")
        val details = MoDetails.open(815)
        val code = details.view(R.id.layoutSummerCode)
        assertTrue("no code", awaitUntil { code.isShown })
        val assigned = server.summerCampaign.codeOf("815")
        assertEquals(assigned, code.findViewById<TextView>(R.id.textViewPromoCode).text.toString())
        // Kept with the order in the Realtime Database, where the next visit finds it
        assertEquals(assigned, RealtimeTree.shared().node(RealtimeTree.split("summerCampaign23/815")))
    }
}
