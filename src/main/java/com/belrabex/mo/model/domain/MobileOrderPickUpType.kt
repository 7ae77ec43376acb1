/*
 * Pick-up timing for an order, made Parcelable by writing the constant's name and reading it back
 * with valueOf.
 */
package com.belrabex.mo.model.domain

import android.os.Parcel
import android.os.Parcelable

enum class MobileOrderPickUpType : Parcelable {
    NOW,
    LATER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<MobileOrderPickUpType> {
        override fun createFromParcel(parcel: Parcel): MobileOrderPickUpType {
            // The !! throws if the string is null, and valueOf throws on an unknown name.
            return MobileOrderPickUpType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MobileOrderPickUpType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MobileOrderPickUpType> = Creator()
    }
}
