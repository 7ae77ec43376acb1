/*
 * Encodes a string as a QR code with ZXing and paints the resulting bit matrix into an RGB_565
 * bitmap, one pixel per matrix cell.
 */
package com.belrabex.mo.ux.autokingqr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object GetQRCodeBitmapUseCase {

    /**
     * Value in raw pixels; LoyaltyQRDialogFragment scales it by display density, for example 196 ×
     * 2.0 = 392 px.
     */
    const val DEFAULT_SIZE = 196
    private const val DEFAULT_BACKGROUND_COLOR = 0xf4ebdc
    operator fun invoke(
        code: String,
        size: Int = DEFAULT_SIZE,
        backgroundColor: Int = DEFAULT_BACKGROUND_COLOR,
        accentColor: Int = Color.BLACK
    ): Bitmap {
        val codeWriter = QRCodeWriter()
        // The bitmap size below is taken from the matrix width and height, not from size.
        val bitMatrix = codeWriter.encode(code, BarcodeFormat.QR_CODE, size, size)
        return bitMatrix.toBitmap(
            backgroundColor = backgroundColor,
            accentColor = accentColor
        )
    }

    private fun BitMatrix.toBitmap(
        backgroundColor: Int,
        accentColor: Int
    ): Bitmap {

        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.RGB_565
        )

        // Each set cell gets accentColor and each clear cell gets backgroundColor.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(
                    x,
                    y,
                    if (get(x, y)) accentColor else backgroundColor
                )
            }
        }

        return bitmap
    }
}
