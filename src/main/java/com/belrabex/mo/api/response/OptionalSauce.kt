/*
 * Describes an optional sauce that may come as a free item, a paid extra item, or both, along with
 * a free-item count and a quantity. The type property classifies the sauce by which items carry an
 * id. getName uses the extra item's name for COMPLETE and ONLY_EXTRA and the free item's name
 * otherwise. Parcelling writes each item behind a presence flag, then the two counts.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OptionalSauce(
    @SerializedName("free_item")
    val sauceFree: OptionalSauceItem? = null,

    @SerializedName("extra_item")
    var sauceExtra: OptionalSauceItem? = null,

    @SerializedName("free_item_quantity")
    var freeQuantity: Int = 0,

    var quantity: Int = 0
) : Parcelable {

    /**
     * An item object that is present but has a null id does not count toward validity.
     */
    fun isValid() = sauceFree?.id != null || sauceExtra?.id != null

    fun getName() = if (type == OptionalProductType.COMPLETE || type == OptionalProductType.ONLY_EXTRA) {
        sauceExtra?.name
    } else {
        sauceFree?.name
    }

    /**
     * Only the extra item carries a charge; a missing extra item or price gives 0.0.
     */
    fun getPrice() = sauceExtra?.price ?: 0.0

    /**
     * When neither id is set the type falls back to ONLY_FREE, even for a sauce that isValid
     * rejects.
     */
    val type: OptionalProductType
        get() = when {
            sauceExtra?.id != null && sauceFree?.id != null -> OptionalProductType.COMPLETE
            sauceExtra?.id != null -> OptionalProductType.ONLY_EXTRA
            else -> OptionalProductType.ONLY_FREE
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sauceFree == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sauceFree.writeToParcel(parcel, flags)
        }

        if (sauceExtra == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sauceExtra!!.writeToParcel(parcel, flags)
        }

        parcel.writeInt(freeQuantity)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionalSauce> {
        /**
         * Arguments are read by position: free item, extra item, freeQuantity, then quantity,
         * matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): OptionalSauce {
            return OptionalSauce(
                if (parcel.readInt() == 0) null else OptionalSauceItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OptionalSauceItem.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OptionalSauce?> {
            return arrayOfNulls(size)
        }
    }

    enum class OptionalProductType {
        ONLY_FREE,
        ONLY_EXTRA,
        COMPLETE
    }
}
