/*
 * Lists the kinds of saved places, each pairing a string resource id for its label with a drawable
 * id for its icon. stringName resolves the label through the application's string lookup.
 */
package es.welnonix.android.presentation.common

import es.welnonix.android.BKApplication
import es.welnonix.android.R

enum class PlaceType(var placeName: Int, val placeIcon: Int) {
    HOME(R.string.address_place_type_home, R.drawable.ic_home2),
    WORK(R.string.address_place_type_work, R.drawable.ic_work),
    SECRET_PLACE(R.string.address_place_type_secret_place, R.drawable.ic_secret_place),
    CUSTOM(R.string.address_place_type_custom, R.drawable.ic_other),
    NEW(R.string.address_place_type_new, R.drawable.ic_add);

    fun stringName(): String {
        return BKApplication.getStringResource(placeName)
    }
}
