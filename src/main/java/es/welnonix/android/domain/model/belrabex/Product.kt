/*
 * Holds one menu product with its prices, selectable variations, ingredients, allergens and nested
 * subproduct groups, and serves as a shopping list item. Every construction path ends in the
 * primary constructor, so the init block always runs. That block picks a variation and copies its
 * size, price and limits into the product's own fields. merge later updates an existing instance
 * from another Product, and the pricing and print methods read those copied fields and walk
 * subProducts recursively. writeToParcel and CREATOR must keep exactly the same field order,
 * because the parcel has no field names.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.util.mappers.menu.ModifierType
import java.math.BigDecimal

/**
 * Defaults may read earlier parameters. keyName defaults to the given name, priceSum to the given
 * price, and isCombo to ProductRules.isCombo(type), so passing only name and price keeps them in
 * step. Passing keyName or priceSum explicitly overrides this.
 */
data class Product(
    var id: Int = 0,
    var sessionMId: String = "",
    var order: Int = 0,
    var type: String = "",
    var image: String = "",
    var categoryImage: String = "",
    var name: String = "",
    var keyName: String = name,
    var categoryName: String = "",
    var description: String = "",
    var price: BigDecimal = BigDecimal.ZERO,
    var subproductPrice: BigDecimal = BigDecimal.ZERO,
    var priceOid: Int = 0,
    var quantity: Int = 1,
    var priceSum: BigDecimal = price,
    var size: String = "",
    var variations: ArrayList<Variation> = arrayListOf(),
    var ingredients: List<Ingredient> = listOf(),
    var allergens: List<Allergen> = listOf(),
    var maybeAllergens: List<Allergen> = listOf(),
    var nutritionalValues: List<Nutrition> = listOf(),
    var subProducts: List<Subproduct>? = null,
    var isSubproduct: Boolean = false,
    var isSubExtraPrice: Boolean = false,
    var available: Boolean = false,
    var favourite: Boolean = false,
    var isPromo: Boolean = false,
    var isOrderProduct: Boolean = false,
    var isCombo: Boolean = ProductRules.isCombo(type),
    val availableHd: Boolean = false,
    var isOfferProduct: Boolean = false,
    var category: String = "",
    var categoryKeyname: String = "",
    var categoryId: Int? = null,
    var categoryMaxQuantity: Int? = Int.MAX_VALUE,
    var maxQuantity: Int? = null,
    var discountPercentage: Int? = null,
    var originalPrice: BigDecimal? = null,
    var productOwnerId: String? = null,
    var optionals: List<Optional>? = null,
    var groups: List<Group>? = null,
    var hasSuggestions: Boolean = false,
    var suggestedMenuSection: MenuSection? = null,
    var pluId: String? = "0",
) : ShoppingListItem, Parcelable {

    // Builds a product from a short parameter list and fills the rest with fixed values. priceSum
    // is the unit price times quantity, so price 2.50 with quantity 3 gives 7.50. subProducts
    // becomes an empty list rather than null, and isSubExtraPrice is set to true.
    constructor(
        id: Int,
        order: Int,
        image: String,
        categoryImage: String,
        name: String,
        categoryName: String,
        description: String,
        price: BigDecimal,
        quantity: Int,
        size: String,
        ingredients: List<Ingredient>,
        favourite: Boolean,
        isAddition: Boolean
    ) : this(
        id = id,
        sessionMId = "",
        order = order,
        type = "",
        image = image,
        categoryImage = categoryImage,
        name = name,
        keyName = name,
        categoryName = categoryName,
        description = description,
        price = price,
        subproductPrice = BigDecimal.ZERO,
        priceOid = 0,
        quantity = quantity,
        priceSum = price.multiply(BigDecimal(quantity)),
        size = size,
        variations = arrayListOf(),
        ingredients = ingredients,
        allergens = listOf(),
        maybeAllergens = listOf(),
        nutritionalValues = listOf(),
        subProducts = listOf(),
        isSubproduct = false,
        isSubExtraPrice = true,
        available = favourite,
        favourite = isAddition,
        isPromo = false,
        isOrderProduct = false,
        isCombo = ProductRules.isCombo(""),
        availableHd = false,
        isOfferProduct = false,
        category = "",
        categoryKeyname = "",
        categoryId = null,
        categoryMaxQuantity = Int.MAX_VALUE,
        maxQuantity = null,
        discountPercentage = null,
        originalPrice = null,
        productOwnerId = null,
        optionals = null,
        groups = null,
        hasSuggestions = false,
        suggestedMenuSection = null,
        pluId = "0",
    )

    // Copies another product. Variations, ingredients and subproducts are rebuilt element by
    // element through their own constructors. The other lists, optionals, groups and
    // suggestedMenuSection are passed as the same references. The init block runs on the copy, so
    // its variation selection may be recomputed.
    constructor(product: Product) : this(
        id = product.id,
        sessionMId = product.sessionMId,
        order = product.order,
        type = product.type,
        image = product.image,
        categoryImage = product.categoryImage,
        name = product.name,
        keyName = product.keyName,
        categoryName = product.categoryName,
        description = product.description,
        price = product.price,
        subproductPrice = product.subproductPrice,
        priceOid = product.priceOid,
        quantity = product.quantity,
        priceSum = product.priceSum,
        size = product.size,
        variations = ArrayList(product.variations.map { Variation(it) }),
        ingredients = product.ingredients.map { Ingredient(it) },
        allergens = product.allergens,
        maybeAllergens = product.maybeAllergens,
        nutritionalValues = product.nutritionalValues,
        subProducts = product.subProducts?.map { Subproduct(it) },
        isSubproduct = product.isSubproduct,
        isSubExtraPrice = product.isSubExtraPrice,
        available = product.available,
        favourite = product.favourite,
        isPromo = product.isPromo,
        isOrderProduct = product.isOrderProduct,
        isCombo = product.isCombo,
        availableHd = product.availableHd,
        isOfferProduct = product.isOfferProduct,
        category = product.category,
        categoryKeyname = product.categoryKeyname,
        categoryId = product.categoryId,
        categoryMaxQuantity = product.categoryMaxQuantity,
        maxQuantity = product.maxQuantity,
        discountPercentage = product.discountPercentage,
        originalPrice = product.originalPrice,
        productOwnerId = product.productOwnerId,
        optionals = product.optionals,
        groups = product.groups,
        hasSuggestions = product.hasSuggestions,
        suggestedMenuSection = product.suggestedMenuSection,
        pluId = product.pluId,
    )

    /**
     * Merges the given [Product] into this product.
     *
     * [id], [price] and [quantity] are only taken over when positive, texts only when not blank,
     * lists only when not empty, [originalPrice] and [productOwnerId] only when not null.
     * The other merged properties are always overwritten.
     */
    fun merge(product: Product) {
        // sessionMId and order are taken unconditionally, even when blank or zero. priceSum,
        // variations, favourite, available, the category fields and isCombo are never touched
        // here, so they keep this product's values.
        if (product.id > 0) this.id = product.id
        this.sessionMId = product.sessionMId
        this.order = product.order
        if (product.type.isNotBlank()) this.type = product.type
        if (product.image.isNotBlank()) this.image = product.image
        if (product.categoryImage.isNotBlank()) this.categoryImage = product.categoryImage
        if (product.name.isNotBlank()) this.name = product.name
        if (product.description.isNotBlank()) this.description = product.description
        if (product.keyName.isNotBlank()) this.keyName = product.keyName
        if (product.categoryName.isNotBlank()) this.categoryName = product.categoryName
        if (product.price.signum() > 0) this.price = product.price
        if (product.quantity > 0) this.quantity = product.quantity
        if (product.size.isNotBlank()) this.size = product.size
        // Lists are assigned by reference, so later changes to the source product's lists are seen
        // through this product too.
        if (product.ingredients.isNotEmpty()) ingredients = product.ingredients
        if (product.allergens.isNotEmpty()) allergens = product.allergens
        if (product.maybeAllergens.isNotEmpty()) maybeAllergens = product.maybeAllergens
        if (product.nutritionalValues.isNotEmpty()) nutritionalValues = product.nutritionalValues
        if (product.subProducts.isNullOrEmpty().not()) subProducts = product.subProducts
        isSubproduct = product.isSubproduct
        isSubExtraPrice = product.isSubExtraPrice
        // These two are copied even when null, which clears any limit or discount this product
        // had.
        maxQuantity = product.maxQuantity
        discountPercentage = product.discountPercentage
        product.originalPrice?.let { originalPrice = it }
        product.productOwnerId?.let { productOwnerId = it }
        if (product.optionals.isNullOrEmpty().not()) optionals = product.optionals
        if (product.groups.isNullOrEmpty().not()) groups = product.groups
        pluId = product.pluId
    }

    // Appends at the end without re-running preselectVariation, so the selection and the copied
    // price fields stay as they were.
    fun addVariation(variation: Variation) {
        variations.add(variation)
    }

    // Returns a new list sorted by price, highest first. The stored list keeps its order, and that
    // order is the one preselectVariation indexes into.
    fun getVariations() = variations.sortedByDescending { it.price }

    // Runs for the primary constructor and for every path that delegates to it, including the copy
    // constructor and CREATOR.
    init {
        preselectVariation()
    }

    // Selects the first variation, or the first one with a positive price when the first is free.
    private fun preselectVariation() {
        // Example: prices [0, 3.50, 5] with nothing selected. The first price is 0, so the first
        // positive index is 1. At i = 2 the inner loop selects index 1 and copies 3.50 into price
        // and priceSum; at i = 1 that variation is selected, so the loop breaks. If no price is
        // positive, index 0 stays the choice.
        var indexFirstPossible = 0
        if (variations.isNotEmpty()){
            if (variations[0].price.toDouble() <= 0) {
                val firstPositiveIndex = variations.indexOfFirst { variation -> variation.price.toDouble() > 0 }
                if (firstPositiveIndex != -1) {
                    indexFirstPossible = firstPositiveIndex
                }
            }
        }
        // The loop stops at once when the last variation is already selected, leaving every
        // selection and the product fields as they are. Otherwise the inner loop selects only
        // indexFirstPossible and copies its fields, so a selection elsewhere in the list is
        // replaced. With an empty list nothing runs.
        for (i in variations.size - 1 downTo 0) {
            if (variations[i].isSelected) break

            variations[i].isSelected = i == indexFirstPossible

            for ((j, variation) in variations.withIndex()) {
                variation.isSelected = j == indexFirstPossible

                if (variation.isSelected) {
                    size = variation.size
                    price = variation.price
                    priceSum = variation.price
                    priceOid = variation.priceOid
                    keyName = variation.keyName
                    maxQuantity = variation.maxQuantity
                    discountPercentage = variation.discountPercentage
                    originalPrice = variation.originalPrice
                }
            }
        }
    }

    override val itemType: ShoppingListItemType
        get() = ShoppingListItemType.PRODUCT

    override val item: Product
        get() = this

    // priceSum holds one unit's price, so priceSum 4.50 and quantity 2 give 9.00.
    fun getProductTotalPrice(): BigDecimal {
        return priceSum.multiply(BigDecimal(quantity))
    }

    // Uses the given quantity and ignores the quantity field, for example to price a count before
    // it is stored.
    fun getProductTotalPriceForCustomQuantity(quantity: Int): BigDecimal {
        return priceSum.multiply(BigDecimal(quantity))
    }

    // Depth-first search. This product is checked first, then each subproduct group's products in
    // list order, each with its own nested groups. The first id match wins, so with duplicate ids
    // the earliest one found is returned; null means no match anywhere.
    fun getProductRecursive(productId: Int): Product? {
        if (this.id == productId) return this

        subProducts?.forEach { subProduct ->
            subProduct.products.forEach { product ->
                val tmpProduct = product.getProductRecursive(productId)
                if (tmpProduct != null)
                    return tmpProduct
            }
        }

        return null
    }

    // Ingredients whose printed form is empty are dropped, so no doubled separators appear.
    fun printIngredients(separator: String) =
        ingredients.mapNotNull {
            val ingredient = it.printIngredient()
            if (ingredient.isNotEmpty()) ingredient else null
        }.joinToString(separator)

    // Only ingredients with a positive quantity are printed, each prefixed with paragraph (five
    // spaces by default). With none selected the result is an empty string.
    fun printSelectedIngredients(separator: String, paragraph: String = "     ") =
        ingredients.filter { it.quantity > 0 }.map {
            paragraph + it.printIngredient()
        }.run {
            if (isNotEmpty()) joinToString(separator) else joinToString()
        }

    // Prints the list passed in, not this product's ingredients, using the same indent and join
    // rules as printSelectedIngredients.
    fun printWithoutIngredients(
        separator: String,
        paragraph: String = "     ",
        withoutIngredients: List<Ingredient>,
    ) =
        withoutIngredients
            .map {
                paragraph + it.printIngredient()
            }.run {
                if (isNotEmpty()) joinToString(separator) else joinToString()
            }

    // Returns an empty string when subProducts is null. Each group becomes one block and the
    // blocks are joined with separator.
    fun printSubproducts(separator: String, paragraph: String = ""): String {
        val subproductsProduct =
            subProducts?.map { singleSubProducts ->
                val result = mutableListOf<String>()

                // The group's own text comes first, at the current indent.
                result.add(paragraph + singleSubProducts.printSubproducts())

                // Only products with favourite set are printed inside a group; the others are
                // skipped.
                singleSubProducts.products.forEach subProductsLoop@{ product ->
                    if (!product.favourite) return@subProductsLoop

                    if (product.ingredients.filter { it.quantity > 0 }.isNotEmpty()) {
                        result.add(
                            product.printSelectedIngredients(
                                separator,
                                paragraph + "     ",
                            ),
                        )
                    }

                    // Lists free ingredients (price exactly zero) whose WITHOUT modifier is
                    // selected. An ingredient that costs something is not shown here even if
                    // removed.
                    product
                        .ingredients
                        .filter { ingredient ->
                            ingredient.modifiers.any { it.keyName == ModifierType.WITHOUT && it.selected } &&
                                    ingredient.price.signum() == 0
                        }
                        .run {
                            if (this.isNotEmpty()) {
                                result.add(
                                    printWithoutIngredients(
                                        separator,
                                        paragraph + "     ",
                                        this@run,
                                    ),
                                )
                            }
                        }

                    // Nested groups are printed by recursion with five more spaces of indent. With
                    // paragraph "", a group header starts at column 0, its ingredient lines at 5
                    // spaces, a nested header at 5 and its ingredients at 10.
                    if (!product.subProducts.isNullOrEmpty()) {
                        result.add(
                            product.printSubproducts(
                                separator,
                                paragraph = "     $paragraph",
                            ),
                        )
                    }
                }

                return@map result.joinToString(separator)
            } ?: listOf()

        return subproductsProduct.joinToString(separator)
    }

    // Returns the size of the first selected variation, or an empty string when none is selected.
    fun printVariation(): String {
        return variations.firstOrNull { it.isSelected }?.size ?: ""
    }

    // When optionals is non-null, even if empty, only this product's own count is used, and an
    // empty list gives 0. Only when optionals is null are the counts of the favourite products in
    // every subproduct group summed. With both null the result is 0.
    val totalNumberOfOptionalsForSubproducts: Int
        get() =
            optionals?.let { numberOfOptionals }
            ?: subProducts?.sumOf { sp ->
                sp.products
                    .filter { it.favourite }
                    .sumOf { it.numberOfOptionals }
            } ?: 0

    // Each optional counts its freeQuantity, or 1 when that is 0. freeQuantity values [0, 2, 3]
    // give 1 + 2 + 3 = 6.
    val numberOfOptionals: Int
        get() =
            optionals?.sumOf { optional ->
                if (optional.freeQuantity == 0) 1 else optional.freeQuantity
            } ?: 0

    // Only this product's type is lowercased and trimmed, so the argument must already be
    // lowercase and trimmed to match. A subproduct never matches.
    fun isType(type: String): Boolean =
        this.type.lowercase().trim() == type && !this.isSubproduct

    fun hasOptionals(): Boolean = !optionals.isNullOrEmpty()

    // Uses only id and keyName. equals compares both, so equal products always share a hash code.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + keyName.hashCode()
        return result
    }

    // Price, quantity, priceSum, name, selection flags other than favourite, and the category
    // fields are not compared. Two products differing only in quantity are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Product

        if (id != other.id) return false
        if (type != other.type) return false
        // sessionMId is not part of the comparison.
        if (keyName != other.keyName) return false
        if (favourite != other.favourite) return false
        if (variations != other.variations) return false
        if (ingredients != other.ingredients) return false
        if (subProducts != other.subProducts) return false
        if (isOfferProduct != other.isOfferProduct) return false
        if (productOwnerId != other.productOwnerId) return false
        if (pluId != other.pluId) return false

        return true
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Product(id=$id, sessionMId=$sessionMId, order=$order, type=$type, image=$image, categoryImage=$categoryImage, name=$name, keyName=$keyName, categoryName=$categoryName, description=$description, price=$price, subproductPrice=$subproductPrice, priceOid=$priceOid, quantity=$quantity, priceSum=$priceSum, size=$size, variations=$variations, ingredients=$ingredients, allergens=$allergens, maybeAllergens=$maybeAllergens, nutritionalValues=$nutritionalValues, subProducts=$subProducts, isSubproduct=$isSubproduct, isSubExtraPrice=$isSubExtraPrice, available=$available, favourite=$favourite, isPromo=$isPromo, isOrderProduct=$isOrderProduct, isCombo=$isCombo, availableHd=$availableHd, isOfferProduct=$isOfferProduct, category=$category, categoryKeyname=$categoryKeyname, categoryId=$categoryId, categoryMaxQuantity=$categoryMaxQuantity, maxQuantity=$maxQuantity, discountPercentage=$discountPercentage, originalPrice=$originalPrice, productOwnerId=$productOwnerId, optionals=$optionals, groups=$groups, hasSuggestions=$hasSuggestions, suggestedMenuSection=$suggestedMenuSection, pluId=$pluId)"
    }

    // Writes fields in primary-constructor order. createFromParcel reads them back in this same
    // order, so adding, removing or reordering a write needs the matching read changed too.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(sessionMId)
        parcel.writeInt(order)
        parcel.writeString(type)
        parcel.writeString(image)
        parcel.writeString(categoryImage)
        parcel.writeString(name)
        parcel.writeString(keyName)
        parcel.writeString(categoryName)
        parcel.writeString(description)
        parcel.writeSerializable(price)
        parcel.writeSerializable(subproductPrice)
        parcel.writeInt(priceOid)
        parcel.writeInt(quantity)
        parcel.writeSerializable(priceSum)
        parcel.writeString(size)
        // Each list is written as its size followed by its elements, each written by the element's
        // own writeToParcel. The reader relies on that count to know how many elements to read.
        parcel.writeInt(variations.size)
        for (v in variations) v.writeToParcel(parcel, flags)
        parcel.writeInt(ingredients.size)
        for (v in ingredients) v.writeToParcel(parcel, flags)
        parcel.writeInt(allergens.size)
        for (v in allergens) v.writeToParcel(parcel, flags)
        parcel.writeInt(maybeAllergens.size)
        for (v in maybeAllergens) v.writeToParcel(parcel, flags)
        parcel.writeInt(nutritionalValues.size)
        for (v in nutritionalValues) v.writeToParcel(parcel, flags)
        // A nullable list is written as a flag (0 for null, 1 for present), then size and elements
        // only when present. This keeps a null list apart from an empty one.
        subProducts.also { s0: List<Subproduct>? ->
            if (s0 == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(s0.size)
                for (v in s0) v.writeToParcel(parcel, flags)
            }
        }
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isSubproduct) 1 else 0)
        parcel.writeInt(if (isSubExtraPrice) 1 else 0)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeInt(if (favourite) 1 else 0)
        parcel.writeInt(if (isPromo) 1 else 0)
        parcel.writeInt(if (isOrderProduct) 1 else 0)
        parcel.writeInt(if (isCombo) 1 else 0)
        parcel.writeInt(if (availableHd) 1 else 0)
        parcel.writeInt(if (isOfferProduct) 1 else 0)
        parcel.writeString(category)
        parcel.writeString(categoryKeyname)
        // Nullable Ints use the same 0/1 presence flag, and the value follows only when the flag
        // is 1.
        categoryId.also { i0: Int? ->
            if (i0 == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(i0)
            }
        }
        categoryMaxQuantity.also { i0: Int? ->
            if (i0 == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(i0)
            }
        }
        maxQuantity.also { i0: Int? ->
            if (i0 == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(i0)
            }
        }
        discountPercentage.also { i0: Int? ->
            if (i0 == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(i0)
            }
        }
        // BigDecimal and MenuSection values go through Java serialization, and a null is written
        // and read back as null.
        parcel.writeSerializable(originalPrice)
        parcel.writeString(productOwnerId)
        optionals.also { o0: List<Optional>? ->
            if (o0 == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(o0.size)
                for (v in o0) v.writeToParcel(parcel, flags)
            }
        }
        groups.also { g0: List<Group>? ->
            if (g0 == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(g0.size)
                for (v in g0) v.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (hasSuggestions) 1 else 0)
        parcel.writeSerializable(suggestedMenuSection)
        parcel.writeString(pluId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                val id: Int = parcel.readInt()
                // Non-null string fields are read with !!, so a null string at one of these
                // positions throws instead of creating a product.
                val sessionMId: String = parcel.readString()!!
                val order: Int = parcel.readInt()
                val type: String = parcel.readString()!!
                val image: String = parcel.readString()!!
                val categoryImage: String = parcel.readString()!!
                val name: String = parcel.readString()!!
                val keyName: String = parcel.readString()!!
                val categoryName: String = parcel.readString()!!
                val description: String = parcel.readString()!!
                val price: BigDecimal = parcel.readSerializable() as BigDecimal
                val subproductPrice: BigDecimal = parcel.readSerializable() as BigDecimal
                val priceOid: Int = parcel.readInt()
                val quantity: Int = parcel.readInt()
                val priceSum: BigDecimal = parcel.readSerializable() as BigDecimal
                val size: String = parcel.readString()!!
                val variationsSize0: Int = parcel.readInt()
                val variations: ArrayList<Variation> = ArrayList<Variation>(variationsSize0).apply {
                    for (i in 0 until variationsSize0) {
                        add(Variation.CREATOR.createFromParcel(parcel))
                    }
                }
                val ingredientsSize1: Int = parcel.readInt()
                val ingredients: ArrayList<Ingredient> = ArrayList<Ingredient>(ingredientsSize1).apply {
                    for (i in 0 until ingredientsSize1) {
                        add(Ingredient.CREATOR.createFromParcel(parcel))
                    }
                }
                val allergensSize2: Int = parcel.readInt()
                val allergens: ArrayList<Allergen> = ArrayList<Allergen>(allergensSize2).apply {
                    for (i in 0 until allergensSize2) {
                        add(Allergen.CREATOR.createFromParcel(parcel))
                    }
                }
                val maybeAllergensSize3: Int = parcel.readInt()
                val maybeAllergens: ArrayList<Allergen> = ArrayList<Allergen>(maybeAllergensSize3).apply {
                    for (i in 0 until maybeAllergensSize3) {
                        add(Allergen.CREATOR.createFromParcel(parcel))
                    }
                }
                val nutritionalValuesSize4: Int = parcel.readInt()
                val nutritionalValues: ArrayList<Nutrition> =
                    ArrayList<Nutrition>(nutritionalValuesSize4).apply {
                        for (i in 0 until nutritionalValuesSize4) {
                            add(Nutrition.CREATOR.createFromParcel(parcel))
                        }
                    }
                // A zero flag means the list was null, so no size follows. Any other value means a
                // size and that many elements follow.
                val subProductsNotNull5: Int = parcel.readInt()
                val subProducts: ArrayList<Subproduct>? =
                    when (subProductsNotNull5 == 0) {
                        true -> null
                        false -> {
                            val subProductsSize6: Int = parcel.readInt()
                            ArrayList<Subproduct>(subProductsSize6).apply {
                                for (i in 0 until subProductsSize6) {
                                    add(Subproduct.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    }
                // Any non-zero int reads as true.
                val isSubproduct: Boolean = parcel.readInt() != 0
                val isSubExtraPrice: Boolean = parcel.readInt() != 0
                val available: Boolean = parcel.readInt() != 0
                val favourite: Boolean = parcel.readInt() != 0
                val isPromo: Boolean = parcel.readInt() != 0
                val isOrderProduct: Boolean = parcel.readInt() != 0
                val isCombo: Boolean = parcel.readInt() != 0
                val availableHd: Boolean = parcel.readInt() != 0
                val isOfferProduct: Boolean = parcel.readInt() != 0
                val category: String = parcel.readString()!!
                val categoryKeyname: String = parcel.readString()!!
                val categoryId: Int? =
                    when (parcel.readInt() == 0) {
                        true -> null
                        false -> parcel.readInt()
                    }
                val categoryMaxQuantity: Int? =
                    when (parcel.readInt() == 0) {
                        true -> null
                        false -> parcel.readInt()
                    }
                val maxQuantity: Int? =
                    when (parcel.readInt() == 0) {
                        true -> null
                        false -> parcel.readInt()
                    }
                val discountPercentage: Int? =
                    when (parcel.readInt() == 0) {
                        true -> null
                        false -> parcel.readInt()
                    }
                val originalPrice: BigDecimal? = parcel.readSerializable() as BigDecimal?
                val productOwnerId: String? = parcel.readString()
                val optionalsNotNull7: Int = parcel.readInt()
                val optionals: ArrayList<Optional>? =
                    when (optionalsNotNull7 == 0) {
                        true -> null
                        false -> {
                            val optionalsSize8: Int = parcel.readInt()
                            ArrayList<Optional>(optionalsSize8).apply {
                                for (i in 0 until optionalsSize8) {
                                    add(Optional.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    }
                val groupsNotNull9: Int = parcel.readInt()
                val groups: ArrayList<Group>? =
                    when (groupsNotNull9 == 0) {
                        true -> null
                        false -> {
                            val groupsSize10: Int = parcel.readInt()
                            ArrayList<Group>(groupsSize10).apply {
                                for (i in 0 until groupsSize10) {
                                    add(Group.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    }
                val hasSuggestions: Boolean = parcel.readInt() != 0
                val suggestedMenuSection: MenuSection? = parcel.readSerializable() as MenuSection?
                val pluId: String? = parcel.readString()
                // Arguments are positional and must stay in primary-constructor order. The init
                // block runs again here, so a restored selection stays only when the last
                // variation was selected; otherwise the preselection rule is applied again.
                return Product(
                    id,
                    sessionMId,
                    order,
                    type,
                    image,
                    categoryImage,
                    name,
                    keyName,
                    categoryName,
                    description,
                    price,
                    subproductPrice,
                    priceOid,
                    quantity,
                    priceSum,
                    size,
                    variations,
                    ingredients,
                    allergens,
                    maybeAllergens,
                    nutritionalValues,
                    subProducts,
                    isSubproduct,
                    isSubExtraPrice,
                    available,
                    favourite,
                    isPromo,
                    isOrderProduct,
                    isCombo,
                    availableHd,
                    isOfferProduct,
                    category,
                    categoryKeyname,
                    categoryId,
                    categoryMaxQuantity,
                    maxQuantity,
                    discountPercentage,
                    originalPrice,
                    productOwnerId,
                    optionals,
                    groups,
                    hasSuggestions,
                    suggestedMenuSection,
                    pluId,
                )
            }

            // Creates an array of the requested length with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
