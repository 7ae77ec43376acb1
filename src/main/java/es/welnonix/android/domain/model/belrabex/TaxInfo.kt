/*
 * Holds a tax line with an icon resource id, a description and an amount, and passes it through
 * Android Parcels.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class TaxInfo(
        val taxIcon: Int,
        val taxDescription: String,
        val taxAmount: Float
) : Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(taxIcon)
            writeString(taxDescription)
            writeFloat(taxAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<TaxInfo> {
        /**
         * Reads int, string, float in write order; the !! throws if a null description was
         * written.
         */
        override fun createFromParcel(parcel: Parcel) = TaxInfo(
                taxIcon = parcel.readInt(),
                taxDescription = parcel.readString()!!,
                taxAmount = parcel.readFloat()
        )

        override fun newArray(size: Int): Array<TaxInfo?> = arrayOfNulls(size)
    }
}
