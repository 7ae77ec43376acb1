/*
 * Carries a product id and quantity as a Parcelable, so FacebookEventLog.Builder can serialise
 * product lists into its fb_content JSON parameter.
 */
package es.welnonix.android.analytics.facebook

import android.os.Parcel
import android.os.Parcelable

data class FacebookAnalyticsProduct(val id: String, val quantity: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacebookAnalyticsProduct> = Creator()
    }

    class Creator : Parcelable.Creator<FacebookAnalyticsProduct> {

        override fun createFromParcel(parcel: Parcel): FacebookAnalyticsProduct {
            // Reads the fields in the order writeToParcel writes them, and a null id throws here.
            return FacebookAnalyticsProduct(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<FacebookAnalyticsProduct?> {
            return arrayOfNulls(size)
        }
    }
}
