/*
 * Holds a named, highlightable place of a given PlaceType and lets Android pass it between
 * components through a Parcel; a copy constructor gives a separate instance.
 */
package es.welnonix.android.domain.model.homeria

import android.os.Parcel
import android.os.Parcelable

import es.welnonix.android.presentation.common.PlaceType

data class AddressPlace(
    var name: String,
    var isHighlighted: Boolean,
    var placeType: PlaceType
) : Parcelable {

    /**
     * Copies all three fields into a new instance, so setting a var on the copy leaves the source
     * unchanged.
     */
    constructor(addressPlace: AddressPlace) : this(
        addressPlace.name,
        addressPlace.isHighlighted,
        addressPlace.placeType
    )

    /**
     * Field order here must match createFromParcel, which reads the name, then the flag, then the
     * type in the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(if (isHighlighted) 1 else 0)
        out.writeString(placeType.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressPlace> {
            override fun createFromParcel(parcel: Parcel): AddressPlace {
                return AddressPlace(
                    name = parcel.readString()!!,
                    isHighlighted = parcel.readInt() != 0,
                    placeType = PlaceType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AddressPlace?> {
                return arrayOfNulls(size)
            }
        }
    }
}
