/*
 * Pairs a map marker's MarkerOptions with visibility and disabled flags and the live Marker, if
 * one exists.
 */
package es.welnonix.android.domain.model.belrabex

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

data class MapMarker(
    val id: Int,
    val markerOptions: MarkerOptions,
    var shouldBeVisible : Boolean,
    var shouldBeDisabled : Boolean,
    var marker: Marker?
) {

    override fun toString(): String {
        return "MapMarker(id=$id, markerOptions=$markerOptions, shouldBeVisible=$shouldBeVisible, shouldBeDisabled=$shouldBeDisabled, marker=$marker)"
    }

    /**
     * Only the id is hashed, matching equals, so two markers with the same id count as one in hash
     * sets and maps.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MapMarker) return false

        return id == other.id
    }

    fun resetMarker() {
        marker = null
    }

}
