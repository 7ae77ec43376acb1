/*
 * Opens order 814's details, waits for its refill QR widget to show and decodes the QR image,
 * which must equal that order's refill code.
 */
package es.welnonix.android.mo

import com.belrabex.mo.R
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The drink-refill QR of a recently finished order. */
@RunWith(AppTestRunner::class)
class MODrinkRefillQRTest : AppTestBase() {

    @Test
    fun drinkRefillQrOfAFinishedOrder() {
        val details = MoDetails.open(814)
        val refill = details.view(R.id.widgetRefillQR)
        assertTrue(awaitUntil { refill.isShown })
        assertEquals("RF-814-7Q2X", MoDetails.qrText(refill.findViewById(R.id.imageViewQR)))
    }
}
