/*
 * Wraps one QR text in a Parcelable so it can travel in fragment arguments. writeToParcel writes
 * the single string and the Parcel constructor reads it back.
 */
package com.belrabex.mo.ux.autokingqr

import android.os.Parcel
import android.os.Parcelable

data class QRCode(
    val code: String
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string at this position.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QRCode> {
        override fun createFromParcel(parcel: Parcel): QRCode {
            return QRCode(parcel)
        }

        override fun newArray(size: Int): Array<QRCode?> {
            return arrayOfNulls(size)
        }
    }
}
