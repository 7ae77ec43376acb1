/*
 * Signs in as the refill user and waits on home for the refill QR widget, while the order bar
 * stays hidden. Clicking the widget must open the refill bottom sheet, and the QR decoded from the
 * image inside it must hold that user's last-order refill code.
 */
package es.welnonix.android.mo

import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** With no order under way, home shows the drink-refill QR of the user's last order (latest_summary) for an hour after it finished. */
@RunWith(AppTestRunner::class)
class MODrinkRefillHomeTest : AppTestBase() {

    @Test
    fun homeShowsTheRefillQrOfAnOrderJustFinished() {
        val main = MoDetails.home("recarga@example.com", "Recarga1234")
        val refill = main.findViewById<View>(R.id.containerRefillQrWidget)
        assertTrue("no refill widget", awaitUntil { refill.isShown })
        assertFalse(main.findViewById<View>(R.id.orderBarWidget).isShown)
        refill.performClick()
        var sheet: BottomSheetDialogFragment? = null
        // The sheet is kept only once its view exists, so requireView on the next line cannot
        // throw.
        assertTrue("no refill QR", awaitUntil { (main.supportFragmentManager.findFragmentByTag("RefillQRBottomSheet") as? BottomSheetDialogFragment)?.takeIf { it.view != null }?.also { sheet = it } != null })
        // The image is looked up inside the refill widget with the library module's id, not the
        // app's.
        assertEquals("RF-816-3K9M", MoDetails.qrText(sheet!!.requireView().findViewById<View>(R.id.widgetRefillQR).findViewById<ImageView>(com.belrabex.mo.R.id.imageViewQR)))
    }
}
