/*
 * A product returned by the mobile-order API, built by Gson, copied by two constructors and passed
 * between Android components as a Parcelable. Besides the API data it holds client-side state:
 * quantity, isSelected and the promo flags. getTotalPrice picks one of two pricing paths. HIYW
 * products sum their modifier products through getPriceForHiywType; all others add the base price,
 * selected ingredient options and every selected nested subproduct. The print methods walk the
 * same modifier and ingredient lists to build display text. writeToParcel and createFromParcel
 * must read and write the fields in exactly the same order.
 */
package com.belrabex.mo.api.response

import android.os.Parcel
import android.os.Parcelable
import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.mo.constants.ProductStringType
import com.belrabex.mo.constants.SummaryIngredient
import com.belrabex.mo.model.Priceable
import com.belrabex.mo.ux.productdetails.ProductNestingType
import com.belrabex.mo.ux.productdetails.ProductType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The fields from isOfferProduct onward carry no Gson annotation; the copy constructors, the
 * parcel reader and callers set them.
 */
data class MobileOrderProduct(
    @Expose val allergens: List<Allergen>? = null,
    @Expose val description: String? = null,
    @Expose val id: Long? = null,
    @Expose val image: String? = null,
    @Expose var ingredients: List<Ingredient>? = null,
    @Expose val key: String? = null,
    @Expose var modifiers: List<Modifier>? = null,
    @Expose val name: String? = null,
    @SerializedName("nutritional_values") val nutritionalValues: List<NutritionalValue>? = null,
    @Expose var price: Float? = null,
    @Expose var size: String? = null,
    @Expose val sizes: List<ProductSize>? = null,
    @Expose val type: String? = null,
    @Expose val subProducts: HashMap<Int, MobileOrderProduct> = HashMap(),
    @SerializedName("discounted_items_count") val optionalProductsAmount: Int? = 0,
    @Expose val category: String? = null,
    @SerializedName("external_id") val sessionMId: String? = null,
    @SerializedName("contains_alcohol") val containsAlcohol: Boolean? = false,
    @SerializedName("extras") var optionals: List<OptionalSauce>? = null,
    var isOfferProduct: Boolean = false,
    var quantity: Int = 0,
    var isSelected: Boolean = false,
    var optionalProducts: List<MobileOrderProduct> = emptyList(),
    var isOnboardingPromo: Boolean = false,
    var isPromo: Boolean = false,
    var isDiscountedPromoProduct: Boolean = false,
    var discountedOfferPrice: BigDecimal = BigDecimal.ZERO
) : BaseResponse(), Parcelable, Priceable {

    /**
     * Copies the product and keeps its type.
     */
    constructor(product: MobileOrderProduct) : this(product, product.type)
    /**
     * Makes a copy whose type is newType, which changes what getProductType and getNestedType
     * return. Allergens, ingredients, modifiers, nutritional values and optional products are
     * rebuilt through their own copy constructors. The optionals list reference is passed
     * unchanged. sizes is set to null and subProducts starts empty, so neither is carried into the
     * copy.
     */
    constructor(product: MobileOrderProduct, newType: String?) : this(
        allergens = product.allergens?.map { Allergen(it) },
        description = product.description,
        id = product.id,
        image = product.image,
        ingredients = product.ingredients?.map { Ingredient(it) },
        key = product.key,
        modifiers = product.modifiers?.map { Modifier(it) },
        name = product.name,
        nutritionalValues = product.nutritionalValues?.map {
            NutritionalValue(it)
        },
        price = product.price,
        size = product.size,
        sizes = null,
        type = newType,
        subProducts = HashMap(),
        optionalProductsAmount = product.optionalProductsAmount,
        category = product.category,
        sessionMId = product.sessionMId,
        containsAlcohol = product.containsAlcohol,
        optionals = product.optionals,
        isOfferProduct = product.isOfferProduct,
        quantity = product.quantity,
        isSelected = product.isSelected,
        optionalProducts = product.optionalProducts.map { MobileOrderProduct(it) },
        isOnboardingPromo = product.isOnboardingPromo,
        isPromo = product.isPromo,
        isDiscountedPromoProduct = product.isDiscountedPromoProduct,
        discountedOfferPrice = product.discountedOfferPrice
    )

    fun getProductType(): ProductType = ProductTypeFactory.getProductType(type)

    fun getProductTypeString(): ProductStringType = ProductTypeFactory.getProductTypeString(type)

    /**
     * Hands over the whole product rather than only type, so the factory can look at any field.
     */
    fun getNestedType(): ProductNestingType = ProductNestingTypeFactory.getProductNestingType(this)

    fun isHiywType() = getProductType() == ProductType.HIYW

    /**
     * A null amount counts as 0, so optional products are allowed only when the server sends a
     * positive count.
     */
    fun allowsOptionalProducts() = (optionalProductsAmount ?: 0) > 0

    /**
     * Returns the price of one unit; quantity is not applied here, see
     * getProductTotalPriceForCustomQuantity. Example for the non-HIYW path: a base price of 5.0
     * and one ingredient whose selected option costs 0.5 with quantity 2 give 6.0. One selected
     * subproduct priced 1.0 with no ingredients then raises the total to 7.0.
     */
    override fun getTotalPrice(): BigDecimal {
        // A null type always takes the general path, without consulting the factory.
        return if (type != null && isHiywType()) {
            getPriceForHiywType()
        } else {
            // Starts from the selected first-level subproducts and adds every product found under
            // their modifiers, level by level, whether selected or not.
            val nestedSubProducts =
                getAllNestedProducts(getSelectedSubproducts().toList())
            var mobileOrderProductsPrice = getPriceWithIngredients()
            nestedSubProducts.forEach {
                // Below the first level the expansion does not filter, so this check decides which
                // nested products are priced at any depth.
                if (it.isSelected) {
                    mobileOrderProductsPrice = mobileOrderProductsPrice.add(it.getPriceWithIngredients())
                }
            }
            mobileOrderProductsPrice
        }
    }

    /**
     * The ingredient lines are joined with a newline plus previousSeparator. Modifiers receive
     * previousSeparator itself and build their own prefix. For example, with "  " the separator
     * becomes "\n  ".
     */
    fun printDetails(previousSeparator: String? = ""): String {
        val separator = "\n" + previousSeparator

        val printedIngredients: String = printIngredients(separator)
        val printedSubProducts: String =
            modifiers?.map { it.printDetails(previousSeparator ?: "") }?.joinToString(separator) ?: ""
        val nonEmptyDetails: List<String> =
            listOf(printedIngredients, printedSubProducts).filter { string -> string.isNotEmpty() }
        // With zero or one non-empty part, joinToString adds no separator anyway, so the choice
        // matters only when both parts are present.
        val textSeparator = if (nonEmptyDetails.size < 2) "" else separator
        return nonEmptyDetails.joinToString(textSeparator)
    }

    /**
     * Ingredients whose printed text is empty are skipped, so they leave no blank lines between
     * the others.
     */
    fun printIngredients(separator: String): String {
        val ingredients: ArrayList<String> = ArrayList()

        this.ingredients?.forEach {
            val ingredientText: String = it.printIngredient()
            if (ingredientText.isNotEmpty()) {
                ingredients.add(ingredientText)
            }
        }

        if (ingredients.isEmpty()) {
            return ""
        }

        return ingredients.joinToString(separator)
    }

    /**
     * Follows the same selection rules as getPriceForHiywType, so the listed names match the
     * priced products. A product with quantity 3 named Fries yields three "Fries" lines. A
     * selected product with quantity 0 is listed once, and only when its modifier allows at most
     * one choice.
     */
    fun printHiywDetails(): String {
        var text = ""
        modifiers?.forEach { modifier ->
            modifier.getProducts().forEach { product ->
                if (product.quantity > 0) {
                    for (i in 1..product.quantity) {
                        text += "${product.name}\n"
                    }
                } else if (product.isSelected && modifier.maxPermited <= 1) {
                    text += "${product.name}\n"
                }
            }
        }
        return text
    }

    /**
     * A quantity of 0 or below is treated as one unit.
     */
    fun getOrderQuantity(): Int = quantity.coerceAtLeast(1)

    /**
     * Returns the name of the first selected size, or "" when there is none. After the copy
     * constructor this is always "", since sizes is null there.
     */
    fun printSize() = sizes?.firstOrNull { it.isSelected }?.name ?: ""

    /**
     * Multiplies by the quantity argument, not the quantity field.
     */
    fun getProductTotalPriceForCustomQuantity(quantity: Int): BigDecimal =
        getTotalPrice() * BigDecimal(quantity)

    /**
     * BigDecimal(Double) keeps the float's exact binary value, so the scale can differ from a
     * price built from a string.
     */
    fun getBasePrice(): BigDecimal = BigDecimal(price?.toDouble() ?: 0.0)

    /**
     * Adds the selected option cost of each ingredient to the base price. A base of 3.0 plus an
     * option item priced 0.25 with quantity 4 gives 4.0. When ingredients is null, only the base
     * price is returned, through valueOf.
     */
    fun getPriceWithIngredients(): BigDecimal {
        return this.ingredients?.let { ingredients ->
            var totalMobileOrderProductPrice = BigDecimal(price?.toDouble() ?: 0.0)

            ingredients.forEach {
                // Only the first selected option of each ingredient is charged, and a null item
                // price counts as 0.
                it.getOptions().firstOrNull { option -> option.isSelected }?.let { option ->
                    val price: Float = (option.item?.price ?: 0.0f) * option.getQuantity()
                    totalMobileOrderProductPrice += BigDecimal(price.toDouble())
                }
            }

            totalMobileOrderProductPrice
        } ?: BigDecimal.valueOf(price?.toDouble() ?: 0.0)
    }

    /**
     * Sums in Float: a product with quantity above 0 adds price × quantity whether or not it is
     * selected. Otherwise a selected product adds its price once, and only when its modifier
     * permits at most one choice. Ingredients are not priced on this path. Example: a base of 4.0
     * plus a product with quantity 2 at 1.5 gives 7.0.
     */
    fun getPriceForHiywType(): BigDecimal {
        var nestedPrice: Float = 0.0f

        modifiers?.forEach { modifier ->
            modifier.getProducts().forEach { product ->
                if (product.quantity > 0) {
                    product.price?.let {
                        nestedPrice += (product.quantity * it)
                    }
                } else if (product.isSelected && modifier.maxPermited <= 1) {
                    //only adds subproduct to price in HIYW modifier if can select only 1 modifier's product by step.
                    product.price?.let {
                        nestedPrice += it
                    }
                }
            }
        }

        // The base price is added after the modifier products; a null base adds nothing.
        price?.let {
            nestedPrice += it
        }

        // Going through toString keeps the float's short decimal form, for example "7.0", instead
        // of its exact binary expansion.
        return BigDecimal(nestedPrice.toString())
    }

    /**
     * Keeps the ingredients whose key starts with the keyRoot of any SummaryIngredient. A null key
     * never matches, and null ingredients give an empty list.
     */
    fun getSummaryIngredients(): List<Ingredient> {
        val ingredients = this.ingredients ?: return emptyList()
        return ingredients.filter { ingredient ->
            SummaryIngredient.values().any { summaryIngredient ->
                ingredient.key?.startsWith(summaryIngredient.keyRoot) ?: false
            }
        }
    }

    /**
     * Member extension, callable only where a MobileOrderProduct is the receiver in scope. Each
     * ingredient scores 0 to 2, one point for a banner highlight and one for being a summary
     * ingredient. The sort is stable, so equal scores keep their incoming order.
     */
    fun List<Ingredient>.sortForDisplay(): List<Ingredient> {
        return sortedByDescending { (if (it.hasBannerHighlight()) 1 else 0) + (if (it.isSummaryIngredient()) 1 else 0) }
    }

    /**
     * Joins with a bare comma and covers only the first modifier level; a null name appears as the
     * text "null".
     */
    fun printSubproducts(): String {
        val selectedProducts = getSelectedSubproducts()
        return selectedProducts.map { it.name }.joinToString(",")
    }

    /**
     * Picks the same first-level selected products as getSelectedSubproducts but joins them with
     * the given separator. It returns "" when modifiers is null.
     */
    fun printSubProducts(separator: String): String {
        return modifiers
            ?.flatMap { modifier -> modifier.getProducts() }
            ?.filter { product -> product.isSelected }
            ?.map { selectedProduct -> selectedProduct.name }
            ?.joinToString(separator)
            ?: ""
    }

    /**
     * Looks only one level deep; nested modifiers of these products are not examined.
     */
    fun getSelectedSubproducts(): List<MobileOrderProduct> =
        modifiers?.flatMap { it.getProducts() }?.filter { it.isSelected } ?: emptyList()

    // Returns the given products followed by the products of their modifiers, level by level.
    fun getAllNestedProducts(products: List<MobileOrderProduct>): List<MobileOrderProduct> {
        // Each call goes one level deeper and stops when a level has no products. A product that
        // appears inside its own modifier tree would make the recursion endless.
        if (products.isEmpty()) return emptyList()
        val recursiveList = ArrayList<MobileOrderProduct>()
        products.forEach {
            recursiveList.addAll(
                it.modifiers
                    ?.flatMap { modifier -> modifier.getProducts() }
                    ?: emptyList()
            )
        }
        return products + getAllNestedProducts(recursiveList)
    }

    /**
     * Compares only a subset of the properties. quantity, category, subProducts, isOfferProduct,
     * isDiscountedPromoProduct and discountedOfferPrice are ignored, so two products differing
     * only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // MobileOrderProduct.
        if (javaClass != other?.javaClass) return false

        other as MobileOrderProduct

        if (allergens != other.allergens) return false
        if (description != other.description) return false
        if (id != other.id) return false
        if (isSelected != other.isSelected) return false
        if (image != other.image) return false
        if (ingredients != other.ingredients) return false
        if (key != other.key) return false
        if (modifiers != other.modifiers) return false
        if (name != other.name) return false
        if (nutritionalValues != other.nutritionalValues) return false
        if (price != other.price) return false
        if (size != other.size) return false
        if (sizes != other.sizes) return false
        if (type != other.type) return false
        if (optionalProducts != other.optionalProducts) return false
        if (isOnboardingPromo != other.isOnboardingPromo) return false
        if (isPromo != other.isPromo) return false

        return true
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal products always hash alike. A
     * field added here must also be compared in equals.
     */
    override fun hashCode(): Int {
        var result = allergens?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (ingredients?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (modifiers?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nutritionalValues?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (sizes?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + optionalProducts.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable value is written as a 0/1 presence flag followed by the value, and lists add
     * their size before the items. Strings go straight through writeString. createFromParcel reads
     * in this exact order, so any change here must be made there too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (allergens == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allergens.size)
            allergens.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(description)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(image)
        if (ingredients == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The double-bang is needed because ingredients is a var, which Kotlin will not
            // smart-cast after the null check.
            parcel.writeInt(ingredients!!.size)
            ingredients!!.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(key)
        if (modifiers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modifiers!!.size)
            modifiers!!.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(name)
        if (nutritionalValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nutritionalValues.size)
            nutritionalValues.forEach { parcel.writeParcelable(it, flags) }
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price!!)
        }
        parcel.writeString(size)
        if (sizes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sizes.size)
            sizes.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(type)
        // Subproducts are written as a count followed by key and product pairs. Each product goes
        // through writeToParcel directly, with no class marker, so the reader must call CREATOR
        // itself.
        parcel.writeInt(subProducts.size)
        subProducts.entries.forEach {
            parcel.writeInt(it.key)
            it.value.writeToParcel(parcel, flags)
        }
        if (optionalProductsAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionalProductsAmount)
        }
        parcel.writeString(category)
        parcel.writeString(sessionMId)
        if (containsAlcohol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written as a presence flag and then 1 for true or 0 for false.
            parcel.writeInt(if (containsAlcohol) 1 else 0)
        }
        if (optionals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionals!!.size)
            optionals!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        parcel.writeInt(if (isOfferProduct) 1 else 0)
        parcel.writeInt(quantity)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(optionalProducts.size)
        // Optional products are written inline and recursively, with only their count ahead of
        // them.
        optionalProducts.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isOnboardingPromo) 1 else 0)
        parcel.writeInt(if (isPromo) 1 else 0)
        parcel.writeInt(if (isDiscountedPromoProduct) 1 else 0)
        // The BigDecimal is stored through Java serialization and cast back on reading.
        parcel.writeSerializable(discountedOfferPrice)
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<MobileOrderProduct> {

        /**
         * Mirrors writeToParcel field by field. Each list item is read with this class's class
         * loader, and a null item throws at the double-bang.
         */
        override fun createFromParcel(parcel: Parcel): MobileOrderProduct {
            val allergens: List<Allergen>?
            if (parcel.readInt() == 0) {
                allergens = null
            } else {
                allergens = mutableListOf()
                // A stored size of 0 gives the empty range 1..0, so the list is read back as empty
                // rather than null.
                for (i in 1..parcel.readInt()) {
                    allergens.add(
                        parcel.readParcelable(MobileOrderProduct::class.java.classLoader)!!
                    )
                }
            }
            val description: String? = parcel.readString()
            val id: Long?
            if (parcel.readInt() == 0) {
                id = null
            } else {
                id = parcel.readLong()
            }
            val image: String? = parcel.readString()
            val ingredients: List<Ingredient>?
            if (parcel.readInt() == 0) {
                ingredients = null
            } else {
                ingredients = mutableListOf()
                for (i in 1..parcel.readInt()) {
                    ingredients.add(
                        parcel.readParcelable(MobileOrderProduct::class.java.classLoader)!!
                    )
                }
            }
            val key: String? = parcel.readString()
            val modifiers: List<Modifier>?
            if (parcel.readInt() == 0) {
                modifiers = null
            } else {
                modifiers = mutableListOf()
                for (i in 1..parcel.readInt()) {
                    modifiers.add(parcel.readParcelable(MobileOrderProduct::class.java.classLoader)!!)
                }
            }
            val name: String? = parcel.readString()
            val nutritionalValues: List<NutritionalValue>?
            if (parcel.readInt() == 0) {
                nutritionalValues = null
            } else {
                nutritionalValues = mutableListOf()
                for (i in 1..parcel.readInt()) {
                    nutritionalValues.add(
                        parcel.readParcelable(MobileOrderProduct::class.java.classLoader)!!
                    )
                }
            }
            val price: Float?
            if (parcel.readInt() == 0) {
                price = null
            } else {
                price = parcel.readFloat()
            }
            val size: String? = parcel.readString()
            val sizes: List<ProductSize>?
            if (parcel.readInt() == 0) {
                sizes = null
            } else {
                sizes = mutableListOf()
                for (i in 1..parcel.readInt()) {
                    sizes.add(parcel.readParcelable(MobileOrderProduct::class.java.classLoader)!!)
                }
            }
            val type: String? = parcel.readString()
            // The HashMap is presized to the stored count, and each entry is read back as a key
            // followed by a recursively parceled product.
            val subProductsSize = parcel.readInt()
            val subProducts = HashMap<Int, MobileOrderProduct>(subProductsSize)
            for (i in 1..subProductsSize) {
                val key = parcel.readInt()
                subProducts[key] = CREATOR.createFromParcel(parcel)
            }
            val optionalProductsAmount: Int?
            if (parcel.readInt() == 0) {
                optionalProductsAmount = null
            } else {
                optionalProductsAmount = parcel.readInt()
            }
            val category: String? = parcel.readString()
            val sessionMId: String? = parcel.readString()
            val containsAlcohol: Boolean?
            if (parcel.readInt() == 0) {
                containsAlcohol = null
            } else {
                // Any non-zero stored value reads back as true.
                containsAlcohol = parcel.readInt() != 0
            }
            val optionals: List<OptionalSauce>?
            if (parcel.readInt() == 0) {
                optionals = null
            } else {
                optionals = mutableListOf()
                for (i in 1..parcel.readInt()) {
                    optionals.add(
                        parcel.readParcelable(MobileOrderProduct::class.java.classLoader)!!
                    )
                }
            }
            val isOfferProduct: Boolean = parcel.readInt() != 0
            val quantity: Int = parcel.readInt()
            val isSelected: Boolean = parcel.readInt() != 0
            val optionalProductsSize: Int = parcel.readInt()
            val optionalProducts = ArrayList<MobileOrderProduct>(optionalProductsSize)
            for (i in 1..optionalProductsSize) {
                // Recursion matches the inline writing of optional products; their count was read
                // just before.
                optionalProducts.add(createFromParcel(parcel))
            }

            val isOnboardingPromo: Boolean = parcel.readInt() != 0
            val isPromo: Boolean = parcel.readInt() != 0
            val isDiscountedPromoProduct: Boolean = parcel.readInt() != 0
            val discountedOfferPrice: BigDecimal = parcel.readSerializable() as BigDecimal

            // Arguments are positional and must stay in primary-constructor order. Swapping two
            // fields of the same type would compile without error.
            return MobileOrderProduct(
                allergens,
                description,
                id,
                image,
                ingredients,
                key,
                modifiers,
                name,
                nutritionalValues,
                price,
                size,
                sizes,
                type,
                subProducts,
                optionalProductsAmount,
                category,
                sessionMId,
                containsAlcohol,
                optionals,
                isOfferProduct,
                quantity,
                isSelected,
                optionalProducts,
                isOnboardingPromo,
                isPromo,
                isDiscountedPromoProduct,
                discountedOfferPrice
            )
        }

        /**
         * Required by Parcelable.Creator for typed array creation; the slots start null.
         */
        override fun newArray(size: Int): Array<MobileOrderProduct?> = arrayOfNulls(size)
    }
}
