/*
 * Mutable id, name, image URL and type sit beside fixed drawable and tint colour resource IDs.
 */
package es.welnonix.android.domain.model.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class Form constructor(
    var id: Int,
    var name: String?,
    var imageUrl: String?,
    var type: String,
    @DrawableRes
    val drawableId: Int,
    @ColorRes
    val colorTintId: Int,
    @ColorRes
    val colorTintBackgroundId: Int
)
