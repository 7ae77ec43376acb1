/*
 * Models a product add-on that can be a free option, a paid extra or both, each side with its own
 * name, price id and PLU id. Which price ids are set decides the type, and the type picks the
 * shown name. merge and the mergeStore methods update fields in place, and Parcel writes store
 * each nullable Int behind a presence flag.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class Optional(
    var nameFree: String?,
    var nameExtra: String?,
    var freeQuantity: Int = 0,
    var price: Float = 0f,
    var optionalPriceOid: Int?,
    var optionalOId: Int?,
    var extraPriceOid: Int?,
    var extraOid: Int?,
    var selectedQuantity: Int = 0,
    var pluIdExtra: String?,
    var pluIdOptional: String?
) : Parcelable {

    enum class OptionalProductType {
        ONLY_FREE,
        ONLY_EXTRA,
        COMPLETE
    }

    /**
     * Copies only what the other instance carries: empty or null names, a zero price and null ids
     * leave this value as is, and the quantities are never taken over. Merging a price of 0f onto
     * 1.5f keeps 1.5f.
     */
    fun merge(optional: Optional) {
        if (!optional.nameFree.isNullOrEmpty()) {
            this.nameFree = optional.nameFree
        }

        if (!optional.nameExtra.isNullOrEmpty()) {
            this.nameExtra = optional.nameExtra
        }

        if (optional.price != 0f) {
            this.price = optional.price
        }

        optional.optionalPriceOid?.let { this.optionalPriceOid = it }
        optional.optionalOId?.let { this.optionalOId = it }
        optional.extraPriceOid?.let { this.extraPriceOid = it }
        optional.extraOid?.let { this.extraOid = it }
        optional.pluIdExtra?.let { this.pluIdExtra = it }
        optional.pluIdOptional?.let { this.pluIdOptional = it }
    }

    /**
     * Fills the paid-extra side from store data, overwriting price even when the argument is 0f
     * and setting name and PLU id even to null.
     */
    fun mergeStoreExtra(price: Float, priceKeyName: Int, name: String?, pluId: String?) {
        this.price = price
        this.extraPriceOid = priceKeyName
        this.nameExtra = name
        this.pluIdExtra = pluId
    }

    /**
     * Fills the free-option side; setting optionalPriceOid makes hasStoreOptionalFree true and,
     * with an extra price id already set, turns the type into COMPLETE.
     */
    fun mergeStoreOptional(priceKeyName: Int, name: String?, pluId: String?) {
        this.price = price
        this.optionalPriceOid = priceKeyName
        this.nameFree = name
        this.pluIdOptional = pluId
    }

    val isValid: Boolean
        get() = extraPriceOid != null || optionalPriceOid != null

    fun hasStoreOptionalFree(): Boolean = this.optionalPriceOid != null

    val name: String?
        get() = if (type == OptionalProductType.COMPLETE || type == OptionalProductType.ONLY_EXTRA) {
            this.nameExtra
        } else {
            this.nameFree
        }

    /**
     * A non-null extraPriceOid decides the paid side, and with optionalPriceOid also set the type
     * is COMPLETE. When both are null the result is ONLY_FREE even though isValid is false.
     */
    val type: OptionalProductType
        get() = when {
            extraPriceOid != null && optionalPriceOid != null -> OptionalProductType.COMPLETE
            extraPriceOid != null -> OptionalProductType.ONLY_EXTRA
            else -> OptionalProductType.ONLY_FREE
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameFree)
        parcel.writeString(nameExtra)
        parcel.writeInt(freeQuantity)
        parcel.writeFloat(price)
        if (optionalPriceOid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionalPriceOid!!)
        }
        if (optionalOId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionalOId!!)
        }
        if (extraPriceOid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraPriceOid!!)
        }
        if (extraOid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraOid!!)
        }
        parcel.writeInt(selectedQuantity)
        parcel.writeString(pluIdExtra)
        parcel.writeString(pluIdOptional)
    }

    companion object CREATOR : Parcelable.Creator<Optional> {
        override fun createFromParcel(parcel: Parcel): Optional {
            // Named arguments still evaluate in written order, so each 0 or 1 flag is read before
            // its value, which is read only for a non-zero flag, matching writeToParcel.
            return Optional(
                nameFree = parcel.readString(),
                nameExtra = parcel.readString(),
                freeQuantity = parcel.readInt(),
                price = parcel.readFloat(),
                optionalPriceOid = if (parcel.readInt() == 0) null else parcel.readInt(),
                optionalOId = if (parcel.readInt() == 0) null else parcel.readInt(),
                extraPriceOid = if (parcel.readInt() == 0) null else parcel.readInt(),
                extraOid = if (parcel.readInt() == 0) null else parcel.readInt(),
                selectedQuantity = parcel.readInt(),
                pluIdExtra = parcel.readString(),
                pluIdOptional = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Optional?> {
            return arrayOfNulls(size)
        }
    }
}
