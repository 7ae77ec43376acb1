/*
 * Pairs a name and price with a parent id and makes them parcelable. writeToParcel writes an int,
 * a string and a serialized BigDecimal, and createFromParcel reads them back in exactly that
 * order. As a data class, equality compares all three properties, so prices that differ only in
 * scale count as different.
 */
package es.welnonix.android.domain.model.belrabex.mobile_ordering

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MenuSize(
    var parentId: Int,
    var name: String,
    var price: BigDecimal
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MenuSize> {
        override fun createFromParcel(parcel: Parcel) = MenuSize(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal
        )

        override fun newArray(size: Int): Array<MenuSize?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(parentId)
        parcel.writeString(name)
        parcel.writeSerializable(price)
    }


}
