/*
 * Parcelable choice for an ingredient option: id, name, price and a mutable selection flag, with a
 * copy constructor that duplicates all four.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class IngredientOptionItem(
	@Expose val id: Long? = null,
	@Expose val name: String? = null,
	@Expose val price: Float? = null,
	var isSelected: Boolean = false
): Parcelable {

	constructor(item: IngredientOptionItem) : this(
		id = item.id,
		name = item.name,
		price = item.price,
		isSelected = item.isSelected
	)

	class Creator: Parcelable.Creator<IngredientOptionItem> {
		// Mirrors writeToParcel: flag ints precede the nullable id and price, and any nonzero int
		// means selected.
		override fun createFromParcel(input: Parcel) = IngredientOptionItem(
				id = if (input.readInt() == 0) null else input.readLong(),
				name = input.readString(),
				price = if (input.readInt() == 0) null else input.readFloat(),
				isSelected = 0 != input.readInt()
		)

		override fun newArray(size: Int): Array<IngredientOptionItem?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (id == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeLong(id)
		}
		dest.writeString(name)
		if (price == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeFloat(price)
		}
		// Boolean stored as 1 or 0 because Creator reads it back with readInt.
		dest.writeInt(if (isSelected) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IngredientOptionItem> = Creator()
	}
}
