/*
 * Passes the QR text and pixel size to GetQRCodeBitmapUseCase, with a white background instead of
 * its default colour.
 */
package com.belrabex.mo.ux.autokingqr

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel

class LoyaltyQRViewModel :
    ViewModel() {
    fun getQRCodeBitmap(qrCode: QRCode, size: Int) : Bitmap{
        return GetQRCodeBitmapUseCase.invoke(
            code = qrCode.code,
            size = size,
            backgroundColor = Color.WHITE
        )
    }
}
