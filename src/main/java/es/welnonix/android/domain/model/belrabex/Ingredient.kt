/*
 * Models one ingredient of a product, with its quantity, price and a list of selectable modifiers,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel stream the same fields in the same order, with the modifier list
 * prefixed by its count. A field added on one side must be added at the same position on the
 * other. preselectModifier marks one modifier as selected, and printIngredient reads those
 * selections to build a display label.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.util.mappers.menu.ModifierType
import java.math.BigDecimal
import java.util.Locale

data class Ingredient(
        val id: Int,
        val order: Int,
        val image: String,
        val name: String,
        val keyname: String,
        var quantity: Int = 0,
        var price: BigDecimal = BigDecimal.ZERO,
        var productPriceOid: Int = 0,
        var modifiers: List<Modifier>,
        var isFeatured: Boolean = false,
        var isMain: Boolean = false,
        var isOptional: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ingredient> = object : Parcelable.Creator<Ingredient> {

            override fun createFromParcel(source: Parcel): Ingredient {
                val id: Int = source.readInt()
                val order: Int = source.readInt()
                val image: String? = source.readString()
                val name: String? = source.readString()
                val keyname: String? = source.readString()
                val quantity: Int = source.readInt()
                val price: BigDecimal = source.readSerializable() as BigDecimal
                val productPriceOid: Int = source.readInt()
                // The count written in writeToParcel tells how many Modifier records follow, so
                // the booleans are read only after all modifiers.
                val modifiersSize: Int = source.readInt()
                val modifiers: MutableList<Modifier> = mutableListOf()

                repeat(modifiersSize) {
                    modifiers.add(Modifier.CREATOR.createFromParcel(source))
                }

                // Booleans travel as ints: writeToParcel writes 1 or 0, and any nonzero value
                // reads back as true.
                val isFeatured = source.readInt() != 0
                val isMain = source.readInt() != 0
                val isOptional = source.readInt() != 0

                // writeToParcel always writes these three strings from non-null properties, so a
                // parcel it produced never yields null here.
                return Ingredient(id, order, image!!, name!!, keyname!!, quantity, price, productPriceOid,
                        modifiers, isFeatured, isMain, isOptional)
            }

            override fun newArray(size: Int): Array<Ingredient?> = arrayOfNulls(size)
        }
    }

    /**
     * Copies every field, but builds a new Modifier for each entry, so setting selected on the
     * copy's modifiers leaves the original's modifier objects unchanged.
     */
    constructor(ingredient: Ingredient) : this(
            id = ingredient.id,
            order = ingredient.order,
            image = ingredient.image,
            name = ingredient.name,
            keyname = ingredient.keyname,
            quantity = ingredient.quantity,
            price = ingredient.price,
            productPriceOid = ingredient.productPriceOid,
            modifiers = ingredient.modifiers.map { Modifier(it) },
            isFeatured = ingredient.isFeatured,
            isMain = ingredient.isMain,
            isOptional = ingredient.isOptional
    )

    /**
     * Walks ModifierType values from modifierTypeIndex upward and selects the first modifier whose
     * keyName matches. For example, with index 0 and no modifier of type 0, it retries with index
     * 1, and so on.
     */
    fun preselectModifier(modifierTypeIndex: Int) {
        // Recursion ends once the index passes the last ModifierType value, leaving nothing
        // selected.
        if (modifierTypeIndex < ModifierType.values().size) {
            var modifierFound = false
            for (modifier in modifiers) {
                if (modifier.keyName == ModifierType.values()[modifierTypeIndex]) {
                    modifier.selected = true
                    modifierFound = true
                    // Only the first matching modifier of a type is selected.
                    break
                }
            }
            if (!modifierFound) {
                preselectModifier(modifierTypeIndex + 1)
            }
        }
    }


    fun printIngredient(): String {
        // Starts at 1, so the modifier at index 0 never produces a label; only the first selected
        // modifier after it decides the result.
        for (i in 1 until modifiers.size) {
            if ((modifiers.getOrNull(i)?.selected)!!) {
                when ((modifiers.getOrNull(i))?.keyName) {
                    ModifierType.EQUAL -> return ""
                    else -> {
                        // For the bacon-and-cheese case the quantity suffix is left out.
                        return if (IngredientRules.isBaconAndCheeseIngredients(this))
                            "${(modifiers.getOrNull(i))?.name} $name"
                        else {
                            // For quantity 3 the label ends in "x3". For quantity 1 or less, res
                            // is empty and the label keeps a trailing space.
                            val res = if (quantity > 1) "x$quantity" else ""
                            "${(modifiers.getOrNull(i))?.name} $name $res"
                        }
                    }
                }
            }
        }

        // Reached only when no modifier after index 0 is selected. In that case, an optional
        // ingredient with quantity 1 is labelled as extra.
        return if (quantity == 1 && isOptional) {
            // Turns the enum name "EXTRA" into "Extra".
            val modifier = ModifierType.EXTRA.name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
            "$modifier $name"
        } else {
            ""
        }
    }

    /**
     * Compares id, order, keyname, quantity, price, productPriceOid and modifiers. image, name and
     * the three flags are ignored, so ingredients differing only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Ingredient

        if (id != other.id) return false
        if (order != other.order) return false
        if (keyname != other.keyname) return false
        if (quantity != other.quantity) return false
        // BigDecimal equality includes scale, so prices 1.0 and 1.00 make two ingredients unequal.
        if (price != other.price) return false
        if (productPriceOid != other.productPriceOid) return false
        if (modifiers != other.modifiers) return false

        return true
    }

    /**
     * Uses the same fields as equals. The hash changes when quantity, price, productPriceOid or
     * modifiers are reassigned.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + order
        result = 31 * result + keyname.hashCode()
        result = 31 * result + quantity
        result = 31 * result + price.hashCode()
        result = 31 * result + productPriceOid
        result = 31 * result + modifiers.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.order)
        dest.writeString(this.image)
        dest.writeString(this.name)
        dest.writeString(this.keyname)
        dest.writeInt(this.quantity)
        // Sent as Serializable, matching the readSerializable cast in createFromParcel.
        dest.writeSerializable(this.price)
        dest.writeInt(this.productPriceOid)
        dest.writeInt(this.modifiers.size)
        this.modifiers.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.isFeatured) 1 else 0)
        dest.writeInt(if (this.isMain) 1 else 0)
        dest.writeInt(if (this.isOptional) 1 else 0)
    }
}
