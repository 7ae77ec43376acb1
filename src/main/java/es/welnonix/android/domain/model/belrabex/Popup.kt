/*
 * Describes a parcelable popup whose integer type selects one of the kinds in the companion, with
 * DEFAULT used when no type is given.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Popup(
    var active: Boolean,
    var section: String,
    var category: String,
    var item: String,
    var url: String,
    var image: String,
    var type: Int = DEFAULT
) : Parcelable {
    companion object TYPE {
        const val DEFAULT = 0
        const val LOYALTY = 1
        const val TRACK_CONSENT = 2
        const val CHANGE_PASSWORD = 3
        const val CHANGE_PHONE_NUMBER = 4
        const val LOYALTY_TERMS = 5
        const val UPDATE_LEGAL = 6
        const val NEWSLETTER = 7
        const val ACCEPT_PRIVACY_POLICY = 8
        const val INVALID = -1
    }

    /**
     * Creates an active popup of the given type with every text field empty.
     */
    constructor(type: Int) : this(true, "", "", "", "", "", type)
}
