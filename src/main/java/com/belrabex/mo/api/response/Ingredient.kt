/*
 * Models one customizable ingredient with a list of Option choices, made Parcelable so it can pass
 * between Android components. Summary helpers match the key by prefix against SummaryIngredient
 * keyRoots. Pricing and printing read the selected Option, and getOptions marks the default one
 * selected when nothing is chosen. The copy constructor copies each Option through Option's own
 * copy constructor. Parceling writes presence flags before nullable fields, and Creator must read
 * them back in exactly that order.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.constants.SummaryIngredient
import com.google.gson.annotations.Expose

data class Ingredient(
	@Expose val id: Long? = null,
	@Expose val key: String? = null,
	@Expose val name: String? = null,
	@Expose private val options: List<Option>? = null
): Parcelable {

	constructor(ingredient: Ingredient) : this(
		id = ingredient.id,
		key = ingredient.key,
		name = ingredient.name,
		options = ingredient.options?.map { Option(it) }
	)

	/**
	 * True only when the key starts with a highlighted SummaryIngredient's keyRoot; a null key
	 * gives false.
	 */
	fun hasBannerHighlight(): Boolean = if (key != null) {
		SummaryIngredient.values()
			.any { key.startsWith(it.keyRoot) && it.isHighlighted }
	} else false

	fun isSummaryIngredient(): Boolean = if (key != null) {
		SummaryIngredient.values().any { key.startsWith(it.keyRoot) }
	} else false

	/**
	 * Takes the color of the first matching keyRoot in enum order; a null key or no match falls
	 * back to background_main.
	 */
	fun getColorForSummaryIngredient() = key
		?.let {
			SummaryIngredient.values()
				.firstOrNull { summaryIngredient -> it.startsWith(summaryIngredient.keyRoot) }
				?.color
		}
		?: MobileOrderingModule.getColorResourceCompat(R.color.background_main)

	/**
	 * Uses the first selected option: price 1.5 with quantity 3 gives 4.5. With none selected, the
	 * price is 0f, so the result is 0.
	 */
	fun getPrice(): Float {
		val option = options?.firstOrNull { it.isSelected }
		return (option?.item?.price ?: 0f) * (option?.getQuantity() ?: 1)
	}

	/**
	 * Side effect: when nothing is selected, the first default option is marked selected, mutating
	 * the shared Option. A null list returns an empty list.
	 */
	fun getOptions(): List<Option> {
		if (options == null || !options.any { it.isSelected }) {
			options?.firstOrNull { it.isDefault }?.isSelected = true
			return options ?: emptyList()
		}
		return options
	}

	// Prints the item name, and the number of portions of this ingredient
	// Example: "Meat x3" or "Meat" (if only 1 portion)
	fun printIngredient(): String {
		// Only the first option that is selected and not default is described; default or absent
		// selections give an empty string.
		options?.let { options ->
			for (i in 0 until options.size) {
				if (options[i].isSelected && !options[i].isDefault) {
					val number = if (options[i].getQuantity() > 1) "x" + options[i].getQuantity() else ""
					return "${options[i].item?.name} $number"
				}
			}
		}
		return ""
	}

	class Creator: Parcelable.Creator<Ingredient> {
		/**
		 * Reads in writeToParcel's order: an int flag of 0 means null for id and options, and the
		 * options count follows a nonzero flag.
		 */
		override fun createFromParcel(input: Parcel) = Ingredient(
				id = if (input.readInt() == 0) null else input.readLong(),
				key = input.readString(),
				name = input.readString(),
				options = if (input.readInt() == 0) null else input.readInt().let { count ->
					ArrayList<Option>(count)
						.apply {
							for (i in 0 until count) {
								add(Option.CREATOR.createFromParcel(input))
							}
						}
				}
		)

		override fun newArray(size: Int): Array<Ingredient?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A Parcel has no null Long, so a 1/0 flag precedes the value.
		if (id == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeLong(id)
		}
		dest.writeString(key)
		dest.writeString(name)
		if (options == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(options.size)
			// Each Option writes itself inline, read back by Option.CREATOR in the same sequence.
			options.forEach { it.writeToParcel(dest, flags) }
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Ingredient> = Creator()
	}

}
