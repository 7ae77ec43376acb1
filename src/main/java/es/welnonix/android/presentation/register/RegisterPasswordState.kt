/*
 * Maps each password validation result to the resources the register screen shows for it: a
 * message, a coloured part of that message, a colour id and an icon id. RegisterVM takes the value
 * from its password use case and stores it in RegisterState.
 */
package es.welnonix.android.presentation.register

import es.welnonix.android.R

enum class RegisterPasswordState(
    val contentMessageId: Int,
    val contentMessageColoredId: Int,
    val colorId: Int,
    val iconId: Int
) {

    /**
     * Starting state before validation runs. It is the only entry whose coloured part points at
     * R.string.empty.
     */
    EMPTY_PASSWORD(
        R.string.register_password_state_empty,
        R.string.empty,
        R.color.brown_grey,
        R.drawable.ic_info_filled
    ),

    /**
     * SHORT_PASSWORD and NOT_SECURE_PASSWORD share a colour and an icon and differ only in their
     * text.
     */
    SHORT_PASSWORD(
        R.string.register_password_state_short,
        R.string.register_password_state_short_colored,
        R.color.red_error,
        R.drawable.ic_error
    ),


    NOT_SECURE_PASSWORD(
        R.string.register_password_state_not_secure,
        R.string.register_password_state_not_secure_colored,
        R.color.red_error,
        R.drawable.ic_error
    ),


    SECURE_PASSWORD(
        R.string.register_password_state_secure,
        R.string.register_password_state_secure_colored,
        R.color.promo_discount_green,
        R.drawable.ic_check_circle_green
    );

}
