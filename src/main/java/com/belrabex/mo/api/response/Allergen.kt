/*
 * Parcelable allergen entry with a nullable image string and name, written to the parcel as two
 * strings in fixed order.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class Allergen(
	@Expose val image: String? = null,
	@Expose val name: String? = null
): Parcelable {

	constructor(allergen: Allergen) : this(allergen.image, allergen.name)

	class Creator: Parcelable.Creator<Allergen> {
		override fun createFromParcel(input: Parcel): Allergen {
			// Reads image then name, the same order writeToParcel writes them.
			return Allergen(input.readString(), input.readString())
		}

		override fun newArray(size: Int): Array<Allergen?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(image)
		dest.writeString(name)
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Allergen> = Creator()
	}
}
