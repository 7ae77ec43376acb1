/*
 * Holds a selectable facility with a name and icon URL, and passes it through Android Parcels.
 * Equality and hashing use only the id, so two instances with different names or selection state
 * count as the same facility.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class ServiceFacility
(
    val id: Int,
    val name: String,
    val iconUrl: String,
    var isSelected: Boolean = false
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ServiceFacility) {
            return false
        }
        // Only the id decides equality; name, iconUrl and isSelected are ignored.
        return other.id == this.id
    }

    // Kept consistent with equals, which only compares the id
    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeString(iconUrl)
            // The flag is stored as 1 or 0, and reading treats any non-zero value as true.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceFacility> {
            // Fields are read in the order writeToParcel wrote them; the cast throws if a null
            // string was written.
            override fun createFromParcel(parcel: Parcel) = ServiceFacility(
                id = parcel.readInt(),
                name = parcel.readString() as String,
                iconUrl = parcel.readString() as String,
                isSelected = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ServiceFacility>(size)
        }
    }
}
