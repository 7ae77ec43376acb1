/*
 * Describes how the ordering footer button looks and behaves at each step of the order flow. Each
 * constant bundles six values: a label string resource, a background drawable, a label color
 * resource, the visibility of the total-amount text, the label gravity and whether the button
 * accepts clicks. MobileOrderingActivity.updateFooter reads these fields and applies them to the
 * footer views. For HIDE it hides the footer instead and applies none of these values.
 */
package com.belrabex.mo.ux.ordering

import android.view.Gravity
import android.view.View
import com.belrabex.mo.R

/**
 * isEnabled defaults to true, so only INVALID_ORDER and HIDE pass false and disable the button.
 */
enum class MobileOrderFooterState(
    val actionNameStringId: Int,
    val buttonBackgroundId: Int,
    val buttonTextColorId: Int,
    val textAmountVisibility: Int,
    val textGravity: Int,
    val isEnabled: Boolean = true
) {

    /**
     * INVALID_ORDER has the same label, colors and layout as SHOPPING_LIST_ADVANCE, but the button
     * is disabled.
     */
    INVALID_ORDER(
        actionNameStringId = R.string.order_send_order,
        buttonBackgroundId = R.drawable.selector_button_footer,
        buttonTextColorId = R.color.background_main,
        textAmountVisibility = View.VISIBLE,
        textGravity = Gravity.LEFT,
        isEnabled = false
    ),
    SHOPPING_LIST_ADVANCE(
        actionNameStringId = R.string.order_send_order,
        buttonBackgroundId = R.drawable.selector_button_footer,
        buttonTextColorId = R.color.background_main,
        textAmountVisibility = View.VISIBLE,
        textGravity = Gravity.LEFT,
    ),
    /**
     * This is the only state that hides the total text and centers the label, with a white
     * background and a pumpkin-colored label.
     */
    SUMUP_REQUIRE_PAYMENT_METHOD(
        actionNameStringId = R.string.order_select_payment_method,
        buttonBackgroundId = R.drawable.selector_button_footer_new_white,
        buttonTextColorId = R.color.pumpkin,
        textAmountVisibility = View.GONE,
        textGravity = Gravity.CENTER
    ),
    SELECT_CARD(
        actionNameStringId = R.string.order_footer_pay,
        buttonBackgroundId = R.drawable.selector_button_footer,
        buttonTextColorId = R.color.background_main,
        textAmountVisibility = View.VISIBLE,
        textGravity = Gravity.LEFT
    ),
    SUMUP_PAY(
        actionNameStringId = R.string.order_footer_pay,
        buttonBackgroundId = R.drawable.selector_button_footer,
        buttonTextColorId = R.color.background_main,
        textAmountVisibility = View.VISIBLE,
        textGravity = Gravity.LEFT
    ),
    HIDE(
        actionNameStringId = R.string.empty,
        buttonBackgroundId = R.drawable.selector_button_footer,
        buttonTextColorId = R.color.background_main,
        textAmountVisibility = View.VISIBLE,
        textGravity = Gravity.LEFT,
        isEnabled = false
    )
}
