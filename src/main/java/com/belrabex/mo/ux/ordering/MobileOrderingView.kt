/*
 * Defines the contract that ordering fragments use to control the host's toolbar, footer button,
 * total and minimum-order warning, and to launch activities for results. MobileOrderingActivity
 * implements it.
 */
package com.belrabex.mo.ux.ordering

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import com.belrabex.mo.model.domain.MinimumOrderData
import java.math.BigDecimal

interface MobileOrderingView {
    fun updateToolbarBackButton(@DrawableRes iconId: Int)
    fun updateFooter(state: MobileOrderFooterState)
    fun footerAction(onFooterClicked: () -> Unit)
    fun enableFooter(value: Boolean)
    fun updateFooterValue(total: BigDecimal)
    /**
     * The defaults let a caller pass only useDefaultText = true to restore the computed text.
     */
    fun onToolbarSubtitleChanged(
        subtitle: String = "",
        useDefaultText: Boolean = false
    )
    fun onToolbarTitleChanged(
        title: String = "",
        useDefaultText: Boolean = false
    )

    fun onToolbarVisibilityUpdate(isVisible: Boolean)

    /**
     * Null means no minimum-order shortfall; a value carries the missing amount and the threshold.
     */
    fun updateMinimumOrderState(state: MinimumOrderData?)

    fun disableMinimumCheck()

    fun launch(intent: Intent)

    val launcher: ActivityResultLauncher<Intent>

}
