/*
 * Holds the id, key, name and price of one sauce item read from JSON, and writes them to a Parcel
 * and reads them back through CREATOR in the order id, key, name, price.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OptionalSauceItem(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("price")
    var price: Double? = null
) : Parcelable {

    /**
     * id and price are each written behind a 1 or 0 presence flag so that null survives the round
     * trip; key and name are written directly as nullable strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        parcel.writeString(key)
        parcel.writeString(name)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionalSauceItem> {
        /**
         * Each flag is read before its value, so this read order must match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): OptionalSauceItem {
            return OptionalSauceItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<OptionalSauceItem?> {
            return arrayOfNulls(size)
        }
    }
}
