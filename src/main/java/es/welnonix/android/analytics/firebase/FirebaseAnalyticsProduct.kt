/*
 * Carries one product's data in the form used for Firebase Analytics item parameters, and can be
 * passed between Android components as a Parcelable. The secondary constructor builds the fields
 * from a domain Product. toBundle writes them into a Bundle keyed by the FirebaseAnalytics.Param
 * constants. writeToParcel and createFromParcel must handle the eight fields in the same order, or
 * the values would end up in the wrong properties.
 */
package es.welnonix.android.analytics.firebase

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.belrabex.mo.utils.toAnalyticsFormat
import com.google.firebase.analytics.FirebaseAnalytics
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.util.roundHalfEven

data class FirebaseAnalyticsProduct(
    val id: String,
    val name: String,
    val productType: String,
    val currency: String = "EUR",
    val quantity: Int,
    val price: Double,
    val itemVariant: String,
    val menuCategory: String) : Parcelable{

    constructor(product: Product): this(
        id = product.keyName,
        name = product.name,
        productType = FirebaseAnalyticsHelper.getProductType(product),
        quantity = product.quantity,
        price = product.price.roundHalfEven().toDouble(),
        itemVariant = product.size,
        menuCategory = product.category
    )

    fun toBundle(): Bundle {
        return Bundle().apply{
            putString(FirebaseAnalytics.Param.ITEM_ID, id.toAnalyticsFormat())
            putString(FirebaseAnalytics.Param.ITEM_NAME, name.toAnalyticsFormat())
            // The derived offer/promo/regular type goes under ITEM_CATEGORY. The product's menu
            // category goes under ITEM_CATEGORY2.
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, productType.toAnalyticsFormat())
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, menuCategory.toAnalyticsFormat())
            // Currency and itemVariant are written as they are, while the other string fields go
            // through toAnalyticsFormat.
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
            putDouble(FirebaseAnalytics.Param.PRICE, price)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant)
        }
    }

    /**
     * Returns 0 because no special contents are flagged.
     */
    override fun describeContents() = 0

    /**
     * This write order is the exact read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(productType)
        parcel.writeString(currency)
        parcel.writeInt(quantity)
        parcel.writeDouble(price)
        parcel.writeString(itemVariant)
        parcel.writeString(menuCategory)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<FirebaseAnalyticsProduct> {
        /**
         * The !! calls throw if a string field reads back as null. writeToParcel only writes
         * non-null properties, so a parcel written by this class gives non-null values.
         */
        override fun createFromParcel(parcel: Parcel) = FirebaseAnalyticsProduct(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            productType = parcel.readString()!!,
            currency = parcel.readString()!!,
            quantity = parcel.readInt(),
            price = parcel.readDouble(),
            itemVariant = parcel.readString()!!,
            menuCategory = parcel.readString()!!
        )

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<FirebaseAnalyticsProduct?> {
            return arrayOfNulls(size)
        }
    }
}
