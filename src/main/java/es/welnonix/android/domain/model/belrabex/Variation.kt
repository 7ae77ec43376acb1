/*
 * Holds one size and price option of a product, with its selection flag, optional sub-products,
 * quantity limit and discount data, and lets Android pass it between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. Each
 * nullable Int or list is written as a 0/1 presence flag followed by its value. BigDecimals go
 * through Java serialization, and each sub-product uses Subproduct's own parcel code. Equality
 * compares seven of the ten properties and the hash uses four of those.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class Variation(
    val size: String,
    val price: BigDecimal,
    val priceOid: Int,
    var subProducts: List<Subproduct>? = null,
    var isSelected: Boolean,
    var sessionMId: String,
    var keyName: String,
    var maxQuantity: Int? = null,
    var discountPercentage: Int? = null,
    var originalPrice: BigDecimal? = null
) : Parcelable {

    /**
     * Copies every property one to one; the same subProducts list object is passed on, so the copy
     * and the source share it.
     */
    constructor(variation: Variation) : this(
        size = variation.size,
        price = variation.price,
        priceOid = variation.priceOid,
        subProducts = variation.subProducts,
        isSelected = variation.isSelected,
        sessionMId = variation.sessionMId,
        keyName = variation.keyName,
        maxQuantity = variation.maxQuantity,
        discountPercentage = variation.discountPercentage,
        originalPrice = variation.originalPrice
    )

    /**
     * maxQuantity, discountPercentage and originalPrice are not compared, so two variations that
     * differ only in those count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as Variation
        if (size != that.size) return false
        // BigDecimal equality also checks scale, so a price of 1.0 is not equal to 1.00.
        if (price != that.price) return false
        if (priceOid != that.priceOid) return false
        if (subProducts != that.subProducts) return false
        if (isSelected != that.isSelected) return false
        if (sessionMId != that.sessionMId) return false
        if (keyName != that.keyName) return false

        return true
    }

    /**
     * Uses only fields that equals also compares, so equal variations always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceOid
        result = 31 * result + isSelected.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<Variation> {
        override fun createFromParcel(parcel: Parcel): Variation {
            val size = parcel.readString()!!
            val price = parcel.readSerializable() as BigDecimal
            val priceOid = parcel.readInt()
            // A leading 0 means the list was null; otherwise a count follows, then that many
            // Subproducts.
            val subProducts = if (parcel.readInt() == 0) {
                null
            } else {
                val subProductsSize = parcel.readInt()
                val subProductsList = ArrayList<Subproduct>(subProductsSize)
                for (i in 0 until subProductsSize) {
                    val subProduct = Subproduct.createFromParcel(parcel)
                    subProductsList.add(subProduct)
                }
                subProductsList
            }
            // The boolean is stored as an int, and any non-zero value reads as true.
            val isSelected = parcel.readInt() != 0
            val sessionMId = parcel.readString()!!
            val keyName = parcel.readString()!!
            // For example, a maxQuantity of 5 was written as 1 then 5, and null was written as a
            // single 0.
            val maxQuantity = if (parcel.readInt() == 0) null else parcel.readInt()
            val discountPercentage = if (parcel.readInt() == 0) null else parcel.readInt()
            // The cast is nullable because writeSerializable may have been given a null
            // originalPrice.
            val originalPrice = parcel.readSerializable() as BigDecimal?
            return Variation(
                size, price, priceOid, subProducts,
                isSelected, sessionMId, keyName,
                maxQuantity, discountPercentage, originalPrice
            )
        }

        override fun newArray(size: Int): Array<Variation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order or to the flag layout must be mirrored in createFromParcel, or
     * later fields will be read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(size)
        parcel.writeSerializable(price)
        parcel.writeInt(priceOid)
        if (subProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the presence flag so that the reader knows how many Subproducts to
            // read.
            parcel.writeInt(subProducts!!.size)
            for (subProduct in subProducts!!) {
                subProduct.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(sessionMId)
        parcel.writeString(keyName)
        if (maxQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxQuantity!!)
        }
        if (discountPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountPercentage!!)
        }
        parcel.writeSerializable(originalPrice)
    }
}
