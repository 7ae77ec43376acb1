/*
 * Maps each validation state of a password field to the message, the highlighted part of it, a
 * tint color and an icon. The activity reads the four resource ids from whichever entry the view
 * model emits for each field.
 */
package es.welnonix.android.presentation.resetPassword.newPassword

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import es.welnonix.android.R

/**
 * contentMessageColoredId names the text within the message that gets colored with colorId, which
 * also tints the icon.
 */
enum class NewPasswordFieldState(@StringRes val contentMessageId: Int, @StringRes val contentMessageColoredId: Int, @ColorRes val colorId: Int, @DrawableRes val iconId: Int) {
    /**
     * Clears the field's feedback: empty text, transparent tint and icon id 0.
     */
    EMPTY_PASSWORD(R.string.empty, R.string.empty, R.color.transparent, 0),
    INFORMATION_PASSWORD(R.string.register_password_state_empty, R.string.empty, R.color.brown_grey, R.drawable.ic_info_filled),
    SHORT_PASSWORD(R.string.register_password_state_short, R.string.register_password_state_short_colored, R.color.red_error, R.drawable.ic_error),
    NOT_SECURE_PASSWORD(R.string.register_password_state_not_secure, R.string.register_password_state_not_secure_colored, R.color.red_error, R.drawable.ic_error),
    /**
     * The message and its colored part are the same string, so the whole message is shown in red.
     */
    NOT_MATCHING_PASSWORD(
        R.string.reset_password_screen_not_matching_message,
        R.string.reset_password_screen_not_matching_message,
        R.color.red_error,
        R.drawable.ic_error
    ),
    SECURE_PASSWORD(R.string.register_password_state_secure, R.string.register_password_state_secure_colored, R.color.promo_discount_green, R.drawable.ic_check_circle_green)
}
