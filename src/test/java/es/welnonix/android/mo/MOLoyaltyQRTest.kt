/*
 * Turns on the rc_ak_winrest_flow Remote Config flag before opening order 813, so the details show
 * the new AutoKing layout. Once that layout shows and the preferences hold a session QR id, the
 * layout's button opens the loyalty QR dialog. Both the dialog's text and its decoded QR must
 * equal that id.
 */
package es.welnonix.android.mo

import android.widget.TextView
import com.belrabex.mo.R
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** AutoKing under Remote Config's new flow: the order's details show the user's loyalty QR for the lane. */
@RunWith(AppTestRunner::class)
class MOLoyaltyQRTest : AppTestBase() {

    @Test
    fun autoKingOrderShowsTheLoyaltyQr() {
        server.setRemoteConfig("rc_ak_winrest_flow", "true")
        val details = MoDetails.open(813)
        val autoking = details.view(R.id.layoutNewAutoking)
        // The test waits on the id as well as the layout, so the comparisons below use the id the
        // session has stored.
        assertTrue(awaitUntil { autoking.isShown && BKApplication.getBKPreferences().sessionMQrId.isNotEmpty() })
        tap(autoking.findViewById(R.id.btnScanQrCode))
        val qr = details.dialog("loyalty_qr_dialog_fragment").requireView()
        val loyaltyId = BKApplication.getBKPreferences().sessionMQrId
        assertEquals(loyaltyId, qr.findViewById<TextView>(R.id.tvCode).text.toString())
        assertEquals(loyaltyId, MoDetails.qrText(qr.findViewById(R.id.ivQr)))
    }
}
