package es.welnonix.android.presentation.main.profile.loyaltyqr

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import es.welnonix.android.business.image.GetQRCodeBitmapUseCase
import es.welnonix.android.data.profile.loyaltyqr.QRCode

/**
 * Holds no state; only wraps the QR bitmap use case.
 */
class LoyaltyQRViewModel(application: Application): AndroidViewModel(application) {

    /**
     * A new bitmap is built on every call; nothing is cached between calls.
     */
    fun getQRCodeBitmap(qrCode: QRCode): Bitmap {
        // Only the text and the third parameter are passed; the others keep their defaults
        return GetQRCodeBitmapUseCase.invoke(qrCode.code, backgroundColor = Color.WHITE)
    }
}
