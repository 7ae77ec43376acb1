/*
 * Renders a string as a QR code bitmap. ZXing encodes it into a square BitMatrix of the requested
 * size, and each matrix bit becomes one pixel in the chosen colors.
 */
package es.welnonix.android.business.image

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object GetQRCodeBitmapUseCase {

    private const val DEFAULT_SIZE = 196
    private const val DEFAULT_BACKGROUND_COLOR = 0xFFF4EBDC.toInt()

    operator fun invoke(
        code: String,
        size: Int = DEFAULT_SIZE,
        backgroundColor: Int = DEFAULT_BACKGROUND_COLOR,
        accentColor: Int = Color.BLACK,
    ): Bitmap {
        return QRCodeWriter()
            .encode(
                code,
                BarcodeFormat.QR_CODE,
                size,
                size,
            ).let { it.toBitmap(backgroundColor, accentColor) }
    }



    /**
     * Visits every pixel, painting set bits in lineColor and clear bits in backgroundColor.
     * RGB_565 keeps no alpha, so translucent colors lose their transparency.
     */
    private fun BitMatrix.toBitmap(
        @ColorInt backgroundColor: Int,
        @ColorInt lineColor: Int,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (get(x, y)) lineColor else backgroundColor)
            }
        }
        return bitmap
    }
}
