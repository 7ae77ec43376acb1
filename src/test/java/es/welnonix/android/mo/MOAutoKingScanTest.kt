/*
 * Opens order 813's details and checks the shown time: it must contain the order's placed_at as
 * HH:mm and no 1970 date. The test records every HistoryOrder the details view model emits, grants
 * the camera permission and opens the scanner. It then shows the camera a QR bitmap built from the
 * scan URL with lane 2. Next it waits for the server to mark the order KITCHEN and for the details
 * fragment to return with the kitchen status. Finally it checks that the recorded orders were
 * confirmed and never cancelled.
 */
package es.welnonix.android.mo

import android.Manifest
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.camera.view.CameraController
import androidx.test.core.app.ApplicationProvider
import com.belrabex.mo.R
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder
import com.belrabex.mo.utils.MOConstants
import com.belrabex.mo.ux.autokingqr.GetQRCodeBitmapUseCase
import com.belrabex.mo.ux.orderdetails.OrderDetailsStateMO
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** AutoKing (old flow): scanning the lane's QR code confirms the order. */
@RunWith(AppTestRunner::class)
class MOAutoKingScanTest : AppTestBase() {

    @Test
    fun autoKingOrderConfirmedByScanningTheLanesCode() {
        val details = MoDetails.open(813)
        // a drive-through order is picked up when it is placed
        assertTrue(details.text(R.id.tvTime), details.text(R.id.tvTime).let { "1970" !in it && MoDetails.time(MoDetails.order(813)["placed_at"].asString, "HH:mm") in it })
        // the order as the details and the scanner share it
        val shown = mutableListOf<HistoryOrder>()
        ((details.fragment() as AbstractFragmentView<*>).viewModel.viewState as OrderDetailsStateMO).historyOrder.observeForever { shown += it }
        // The permission is granted before the tap, so opening the scanner does not stop at a
        // permission request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        tap(details.view(R.id.btnScanQRCode))
        assertTrue("no scanner", awaitUntil { details.fragment().javaClass.simpleName == "QrCodeScannerFragment" && details.fragment().view != null })
        assertEquals(details.activity.getString(R.string.scan_qr_code), details.activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        CameraController.showToLens(GetQRCodeBitmapUseCase(MOConstants.QR_SCAN_URL + "?lane=2"))
        assertTrue("not confirmed", awaitUntil {
            // Each poll moves the main looper 500 ms ahead, so posted work can run between checks
            // of the server's status.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            MoDetails.order(813)["status"].asString == "KITCHEN"
        })
        // Back on the order, which the restaurant now prepares
        assertTrue(awaitUntil { details.fragment().javaClass.simpleName == "MOOrderDetailsFragment" && details.fragment().view != null && details.text(R.id.tvOrderStatus) == details.activity.getString(R.string.order_kitchen) })
        // confirmed, never taken for cancelled
        assertTrue(shown.any { it.isConfirmed } && shown.none { it.isCanceled })
    }
}
