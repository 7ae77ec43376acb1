/*
 * Models what the collapsing toolbar shows: a visitor, a named user, or a loyalty user with a
 * crowns count, a tier name resource, tier colors, a tier id, and optional full and collapsed QR
 * bitmaps.
 */
package es.welnonix.android.util.widget

import android.graphics.Bitmap
import androidx.annotation.StringRes

sealed class CollapsingToolbarState {
    class Visitor : CollapsingToolbarState()
    class User(val name: String) : CollapsingToolbarState()
    class LoyaltyUser(val name: String,
                      val crownsNumber: Int,
                      @StringRes val tierNameResourceId: Int,
                      val tierColors: TierColors,
                      val tierId: Int,
                      val fullQrBitmap: Bitmap?,
                      val collapsedQrBitmap: Bitmap?,
    ) : CollapsingToolbarState()
}
