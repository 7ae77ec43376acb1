/*
 * Models one ingredient option that Gson parses from JSON, with its default flag, nested item, a
 * quantity ceiling and an external id. isSelected starts from isDefault. The private quantity
 * changes only through the increase, decrease and reset methods, and the first two clamp it to
 * between 1 and maxPermittedQuantity. writeToParcel and CREATOR write and read every field in one
 * fixed order, so the two must change together.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.math.max
import kotlin.ranges.coerceIn

data class Option(
    @SerializedName("is_default")
    val isDefault: Boolean,

    @Expose
    val item: IngredientOptionItem? = null,

    @SerializedName("max_permitted_quantity")
    val maxPermittedQuantity: Int? = null,

    @SerializedName("external_id")
    val sessionMId: String? = null,

    var isSelected: Boolean = isDefault,

    private var quantity: Int = 1
) : Parcelable {

    /**
     * Copy constructor; throws when option.item is null. The item is rebuilt through
     * IngredientOptionItem's constructor, and sessionMId is carried over.
     */
    constructor(option: Option) :
            this(
                isDefault = option.isDefault,
                item = IngredientOptionItem(option.item!!),
                maxPermittedQuantity = option.maxPermittedQuantity,
                sessionMId = option.sessionMId,
                isSelected = option.isSelected,
                quantity = option.quantity
            )

    /**
     * A missing ceiling counts as 1, so the picker appears only when at least 2 may be chosen.
     */
    val shouldDisplayQuantityPicker: Boolean
        get() = (maxPermittedQuantity ?: 1) > 1

    // The stored quantity is never reported below 1.
    fun getQuantity(): Int = max(1, quantity)

    fun increaseQuantity() {
        // A stored value below 1 is first raised to 1; with a ceiling of 3, quantity 0 becomes 2
        // and quantity 3 stays at 3.
        quantity = (max(1, quantity) + 1).coerceIn(1, maxPermittedQuantity ?: 0)
    }

    fun decreaseQuantity() {
        // With a ceiling of at least 1, quantity 1 drops to 0 and is clamped back to 1.
        quantity = (max(1, quantity) - 1).coerceIn(1, maxPermittedQuantity ?: 0)
    }

    /**
     * Compares the raw stored value rather than getQuantity(); a missing ceiling counts as 1, so
     * quantity 1 cannot be increased then.
     */
    fun canIncreaseQuantity(): Boolean = quantity < (maxPermittedQuantity ?: 1)

    fun canDecreaseQuantity(): Boolean = quantity > 1

    fun resetQuantity() {
        quantity = 1
    }

    /**
     * Each nullable item or number is preceded by a 1 or 0 presence flag, which createFromParcel
     * reads to decide whether a value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isDefault) 1 else 0)
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
        if (maxPermittedQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxPermittedQuantity)
        }
        parcel.writeString(sessionMId)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(
                isDefault = parcel.readInt() != 0,
                item = if (parcel.readInt() == 0) null else IngredientOptionItem.CREATOR.createFromParcel(parcel),
                maxPermittedQuantity = if (parcel.readInt() != 0) parcel.readInt() else null,
                sessionMId = parcel.readString(),
                isSelected = parcel.readInt() != 0,
                quantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
