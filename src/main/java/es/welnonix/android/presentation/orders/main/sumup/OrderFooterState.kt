/*
 * Lists the footer button states of the order summary. Each state carries the button's label
 * string, background drawable and text colour, plus whether the amount text is visible and how the
 * text is aligned. Unless a state overrides them, the amount is visible and the text left-aligned.
 */
package es.welnonix.android.presentation.orders.main.sumup

import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import es.welnonix.android.R

enum class OrderFooterState(
    @StringRes val actionNameStringId: Int,
    @DrawableRes val buttonBackgroundId: Int,
    @ColorRes val buttonTextColorId: Int,
    val textAmountVisibility: Int = View.VISIBLE,
    val textGravity: Int = Gravity.LEFT
) {
    SEND_TO_GROUP_ORDER(R.string.send_to_group_order, R.drawable.selector_button_footer, R.color.background_main),
    LOCK_ORDER(R.string.lock_order,R.drawable.selector_button_footer, R.color.background_main),
    SEND_ORDER(R.string.order_send_order,R.drawable.selector_button_footer, R.color.background_main),
    /**
     * The only state that hides the amount and centres the text; it also uses the white background
     * and dirt_brown text.
     */
    REQUIRE_PAYMENT_METHOD(
        R.string.order_select_payment_method,
        R.drawable.selector_button_footer_new_white,
        R.color.dirt_brown,
        View.GONE,
        Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    ),
    /**
     * This state, SELECT_CARD and PAY share label, background and colour, so the button looks
     * identical across all three.
     */
    REQUIRE_FISCAL_CODE(R.string.order_footer_pay,R.drawable.selector_button_footer, R.color.background_main),
    SELECT_CARD(R.string.order_footer_pay,R.drawable.selector_button_footer, R.color.background_main),
    PAY(R.string.order_footer_pay, R.drawable.selector_button_footer, R.color.background_main)
}
