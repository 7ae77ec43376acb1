/*
 * Holds one nutrition value with its name, unit and a key name that defaults to the name, and
 * writes it to a Parcel field by field in a fixed order so CREATOR can rebuild it.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class Nutrition(
    val id: Int,
    val name: String,
    val value: Double,
    val keyName: String = name,
    val unit: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeDouble(value)
        parcel.writeString(keyName)
        parcel.writeString(unit)
    }
    companion object CREATOR : Parcelable.Creator<Nutrition> {
        /**
         * Reads in the same order writeToParcel writes; any null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel): Nutrition {
            return Nutrition(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<Nutrition?> {
            return arrayOfNulls(size)
        }
    }
}
