/*
 * String keys for form screens: one names the form fragment id argument, and the other four are
 * form type names.
 */
package es.welnonix.android.util

object FormTypes {
    const val ID = "forms_fragments_ids"
    const val CONTACT = "CONTACT"
    const val BIRTHDAY = "BIRTHDAY"
    const val KITCHEN = "KITCHEN"
    const val CATERING = "CATERING"
}
