/*
 * Pairs an item with a flag that marks it as the default choice. Gson parses it, and it travels
 * between Android components as a Parcelable or a Serializable. Each nullable field is parceled
 * behind a presence int, and createFromParcel must read the values back in the exact order
 * writeToParcel writes them.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubProductOption(
    @Expose
    @SerializedName("is_default")
    var isDefault: Boolean?,
    @Expose
    @SerializedName("item")
    val product: MobileOrderProduct?
) : Serializable, Parcelable {
    // Copies the option together with a copy of its product
    constructor(option: SubProductOption) : this(
        option.isDefault, MobileOrderProduct(
            option.product!!
        )
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isDefault takes one or two ints: null writes only 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (this.isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isDefault!!) 1 else 0)
        }
        // The product's fields are written inline into this same parcel, so
        // MobileOrderProduct.CREATOR reads them from the current position.
        if (this.product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.product.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubProductOption> =
            object : Parcelable.Creator<SubProductOption> {
                override fun createFromParcel(parcel: Parcel): SubProductOption {
                    return SubProductOption(
                        isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        product = if (parcel.readInt() == 0) null else MobileOrderProduct.CREATOR.createFromParcel(
                            parcel
                        ),
                    )
                }

                override fun newArray(size: Int): Array<SubProductOption?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
