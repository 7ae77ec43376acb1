/*
 * Allergen with an id, an image and a name, made Parcelable by hand; the Parcel constructor reads
 * id, image and name in the order writeToParcel writes them, and CREATOR builds instances through
 * it.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class Allergen (
    val id: Int,
    val image: String,
    val name: String
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        image = parcel.readString()!!,
        name = parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Allergen> {
        override fun createFromParcel(parcel: Parcel): Allergen {
            return Allergen(parcel)
        }

        override fun newArray(size: Int): Array<Allergen?> {
            return arrayOfNulls(size)
        }
    }
}
