/*
 * Holds one product size option that Gson parses from JSON and that can travel between Android
 * components as either a Parcelable or a Serializable. writeToParcel and CREATOR must handle the
 * same fields in the same order, so any new field has to be added to both at the same position.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected has no SerializedName and defaults to false, but it is written to and read back from
 * parcels like the other fields.
 */
data class ProductSize(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("size")
    val size: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("price")
    val price: Float?,
    @SerializedName("external_id")
    val sessionMId: String?,
    var isSelected: Boolean = false
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.size)
        parcel.writeString(this.key)
        // A nullable Float has no parcel form of its own, so a presence int is written first: null
        // writes only 0, while 2.5 writes 1 and then 2.5.
        if (this.price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.price)
        }
        parcel.writeString(this.sessionMId)
        // A Boolean is parceled as the int 1 or 0, and createFromParcel treats any non-zero value
        // as true.
        parcel.writeInt(if (this.isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSize> = object : Parcelable.Creator<ProductSize> {
            override fun createFromParcel(parcel: Parcel): ProductSize {
                return ProductSize(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    size = parcel.readString(),
                    key = parcel.readString(),
                    price = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    sessionMId = parcel.readString(),
                    isSelected = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ProductSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
