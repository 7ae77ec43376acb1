/*
 * Product group with an id, a name and an optional subtitle and image, made Parcelable by hand.
 * writeToParcel and the private Parcel constructor must keep the same field order (id, name,
 * subtitle, image), and CREATOR rebuilds instances through that constructor.
 */
package es.welnonix.android.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductGroup(
    val id: Int,
    val name: String,
    val subtitle: String?,
    val image: String?
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        subtitle = parcel.readString(),
        image = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(subtitle)
        parcel.writeString(image)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductGroup> {
        override fun createFromParcel(parcel: Parcel): ProductGroup {
            return ProductGroup(parcel)
        }

        override fun newArray(size: Int): Array<ProductGroup?> {
            return arrayOfNulls(size)
        }

    }

}
