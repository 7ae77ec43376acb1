package es.welnonix.android.domain.model.belrabex

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * One advantage of a loyalty level, shown as a tinted icon and a text.
 */
data class LevelFeature(
    @DrawableRes val icon: Int,
    @ColorInt val color: Int,
    val text: String
)
