/*
 * Holds the argument keys for an address bottom sheet: its title, action and cancel button ids,
 * and an edit flag.
 */
package es.welnonix.android.util

object AddressBottomParams {

    const val ARGUMENT_TITLE_ID = "adress_bottom_title_id"
    const val ARGUMENT_BUTTON_ACTION_ID = "adress_bottom_button_action_id"
    const val ARGUMENT_BUTTON_CANCEL_ID = "adress_bottom_button_cancel_id"
    const val ARGUMENT_IS_EDIT = "adress_bottom_button_edit_flag"

}
