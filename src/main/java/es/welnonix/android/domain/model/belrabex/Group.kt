/*
 * Immutable group record that can travel through Android Parcels, written and read back field by
 * field in one fixed order.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class Group(
	val id: Int,
	val order: Int,
	val name: String?
) : Parcelable {
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(order)
		parcel.writeString(name)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<Group> {
		override fun createFromParcel(parcel: Parcel): Group {
			// Reads must match writeToParcel's order of id, order, then name, or the two ints
			// would be swapped.
			return Group(parcel.readInt(), parcel.readInt(), parcel.readString())
		}
		
		override fun newArray(size: Int): Array<Group?> {
			return arrayOfNulls(size)
		}
	}
}
