/*
 * Turns delivery charges, time-slot charges, taxes, raw fields and catalog products into
 * OrderProduct lines for an order. Catalog products take the longest path. A burger heading a
 * combo becomes the main product, and favourite subproducts are converted recursively at zero
 * price. Customized text and four parallel OID lists are then built and serialized into
 * brace-delimited include and extra strings. Offer products also read the current offer from the
 * HomeDeliveryShoppingCart singleton with a blocking call. All other helpers keep no state and
 * work only from their arguments and the constants below.
 */
package es.welnonix.android.business.order

import com.belrabex.mo.model.domain.loyalty.Offer

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.domain.model.homeria.OrderProduct
import es.welnonix.android.domain.model.homeria.SessionMCodeHD
import es.welnonix.android.domain.model.homeria.Tax
import es.welnonix.android.domain.model.homeria.TimeDeliveryCharge
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.mappers.menu.ModifierType
import es.welnonix.android.util.mappers.offers.HomeDeliverySessionMItemMapper

import java.math.BigDecimal

/**
 * Clase auxiliar con métodos en Generate Order.
 */
object OrderRules {
    /**
     * Size of the arrays built by setOidForIngredients and setOidForSubproducts. Slots 0 and 1
     * hold included ingredient OIDs and their modifier OIDs, and slots 2 and 3 hold the same for
     * extras.
     */
    const val ARRAY_SELECTION_SIZE = 4
    const val INCLUDE_OID_INDEX = 0
    const val INCLUDE_SELECT_INDEX = 1
    const val EXTRA_OID_INDEX = 2
    const val EXTRA_SELECT_INDEX = 3

    const val KEY_KETCHUP = "Ketchup"

    /**
     * Booleano que indica si es necesario pedir el campo nif en el perfil del
     * usuario
     *
     * @param value Subtotal del pedido
     * @return true requerira fiscal code, false no
     */
    fun isFiscalCodeRequired(value: BigDecimal): Boolean {
        // Spain builds never require the fiscal code. Other builds require it only when the value
        // is strictly above 100: 100.00 compares equal and gives false, while 100.01 gives true.
        // compareTo ignores scale, so 100 and 100.00 count as equal.
        val isSpainBuild = Constants.BUILD_LOCALE == "SPAIN"
        return if (isSpainBuild) {
            false
        } else BigDecimal.valueOf(100L).compareTo(value) < 0
    }

    /**
     * Convierte un [GeneralCharge] en un [OrderProduct].
     */
    fun convertToOrderProduct(deliveryCharge: GeneralCharge): OrderProduct {
        // The price is rounded with roundHalfEven before the Double conversion. isOtherCharge
        // chooses both the display name and the keyName, which tells a small-order charge from a
        // delivery charge.
        val chargeName = getChargeName(deliveryCharge)
        val chargePrice = deliveryCharge.addCharge.roundHalfEven().toDouble()

        return OrderProduct(
            name = chargeName,
            quantity = 1,
            price = chargePrice,
            keyName = if (deliveryCharge.isOtherCharge) "smallOrderCharge" else "deliveryCharge",
            productPriceOid = deliveryCharge.id,
            discountApplied = false
        )
    }

    /**
     * Convierte un [TimeDeliveryCharge] en un [OrderProduct].
     */
    fun convertToOrderProduct(timeCharge: TimeDeliveryCharge): OrderProduct {
        // Time charges always use the fixed keyName "timeSlotCharge" and the add-on name as their
        // label.
        val addOnName = timeCharge.addOnName
        val chargePrice = timeCharge.addCharge.roundHalfEven().toDouble()

        return OrderProduct(
            name = addOnName,
            quantity = 1,
            price = chargePrice,
            keyName = "timeSlotCharge",
            productPriceOid = timeCharge.id,
            discountApplied = false
        )
    }

    /**
     * Convierte una entrada de [Tax] con su cantidad en un [OrderProduct].
     */
    fun convertToOrderProduct(tax: Map.Entry<Tax, Int>): OrderProduct {
        // The entry's count becomes the quantity, so a tax counted three times gives one line with
        // quantity 3. Unlike the charges, the price is converted to Double without rounding.
        return OrderProduct(
            quantity = tax.value,
            name = tax.key.name,
            keyName = tax.key.keyName,
            price = tax.key.price.toDouble(),
            discountApplied = false
        )
    }

    /**
     * Convierte los datos necesarios en un [OrderProduct].
     */
    fun convertToOrderProduct(name: String, productPriceOid: Int, price: Double, quantity: Int): OrderProduct {
        // Only these four fields are set; every other OrderProduct field keeps its constructor
        // default.
        return OrderProduct(
            name = name,
            productPriceOid = productPriceOid,
            price = price,
            quantity = quantity
        )
    }

    /**
     * Convierte un [Product] en un [OrderProduct].
     *
     * @param product El Producto a convertir.
     * @param isConvertingSubproduct true si estamos convirtiendo un subproducto, false si no lo estamos convirtiendo.
     */
    fun convertToOrderProduct(product: Product, isConvertingSubproduct: Boolean = false): OrderProduct {
        // Starts as the product itself and may be replaced by a combo's burger. Text and OIDs are
        // read from mainProduct, while name, price and quantity always come from product.
        var mainProduct = product
        val quantity = product.quantity
        var subProducts = product.subProducts
        val productPriceOid = product.priceOid
        // The size suffix is added only when the product has variations and a size: "Menu" with
        // size "L" becomes "Menu (L)".
        val productName = if (product.variations.isNotEmpty() && product.size.isNotEmpty()) product.name + " (" + product.size + ")" else product.name
        val productPrice = product.priceSum.roundHalfEven().toDouble()

        // When the first product of the first subcategory is a burger, that burger becomes
        // mainProduct and the whole first subcategory is dropped from subProducts.
        if (product.type == "combo" && !subProducts.isNullOrEmpty()) {
            val subCategory = subProducts[0].products[0]
            if (subCategory.isType("burgers")) {
                mainProduct = subCategory // Si el combo, lleva hamburgesa principal la buscamos
                subProducts = subProducts.subList(1, subProducts.size) // Elimina hamburguesa principal de los subproductos para que no se repita
            }
        }

        val printIngredients = mainProduct.printIngredients(", ")
        val printSubProducts = mainProduct.printSubproducts(", ")
        var ingredients: String? = printIngredients
        val hasIngredient = printIngredients.isNotEmpty()
        // Subproduct text only counts during a recursive conversion.
        val hasSubProducts = printSubProducts.isNotEmpty() && isConvertingSubproduct
        val isCombo = product.isType("combo") || product.isType("diverking")
        // Starts with all slots null, so ingSelection and extras stay null unless a branch below
        // fills the array.
        var oidArrays: Array<ArrayList<Int>?> = arrayOfNulls(ARRAY_SELECTION_SIZE)

        // Only favourite products are kept. Each one is converted with isConvertingSubproduct =
        // true and its price is set to 0.0, so the cost stays on the parent line. A null or empty
        // subProducts gives null rather than an empty list.
        val orderSubProducts: ArrayList<OrderProduct>? =
            if (subProducts.isNullOrEmpty()) {
                null
            } else {
                val orderProducts = ArrayList<OrderProduct>()
                for (subCategory in subProducts) {
                    for (loopProduct in subCategory.products) {
                        if (loopProduct.favourite) {
                            convertToOrderProduct(loopProduct, true).apply {
                                price = 0.0
                                orderProducts.add(this)
                            }
                        }
                    }
                }
                orderProducts
            }

        // Coupons get no customized text and keep the all-null OID array.
        if (!product.isType("coupons")) { // Si el tipo es cupon no se realiza ninguna de estas acciones.
            if (isCombo) { // Generamos el texto por defecto para descartar
                // A plain combo's ingredient text is wrapped in parentheses: "lettuce, tomato"
                // becomes "(lettuce, tomato)".
                ingredients = if (!product.isCombo && product.type == "combo" && hasIngredient) "($ingredients)" else ingredients
                ingredients = generateMenuCustomizedText(ingredients, orderSubProducts, isConvertingSubproduct)
                oidArrays = if (mainProduct.isType("burgers")) {
                    setOidForIngredients(mainProduct.ingredients)
                } else {
                    setOidForSubproducts(mainProduct)
                }
            } else {
                // For non-combos, ingredients take precedence over subproducts. When neither
                // applies, the text becomes null and the OID array stays all null.
                when {
                    hasIngredient -> oidArrays = setOidForIngredients(mainProduct.ingredients)
                    hasSubProducts -> {
                        oidArrays = setOidForSubproducts(mainProduct)
                        ingredients = printSubProducts
                    }
                    else -> ingredients = null
                }
            }
        } else {
            ingredients = null
        }

        // Both lists must exist. toCustomStringArray returns two nulls when either list is empty.
        val ingSelection = oidArrays[INCLUDE_OID_INDEX]?.let { ingredientsOId ->
            oidArrays[INCLUDE_SELECT_INDEX]?.let { modifiersOid ->
                toCustomStringArray(ingredientsOId, modifiersOid)
            }
        }

        // The pair is indexed with the INCLUDE_* constants. Index 1 is the selection string and
        // index 0 the OID string, for extras as well, which matches the constructor's
        // selection-then-OID order.
        val extras = oidArrays[EXTRA_OID_INDEX]?.let { extraOId ->
            oidArrays[EXTRA_SELECT_INDEX]?.let { extraSelection ->
                toCustomStringArray(extraOId, extraSelection)
            }
        }

        // Cada par de textos se pasa primero con las selecciones y después con los OId
        val orderProduct = OrderProduct(
            productPriceOid,
            productName,
            quantity,
            productPrice,
            ingredients,
            ingSelection?.get(INCLUDE_SELECT_INDEX),
            ingSelection?.get(INCLUDE_OID_INDEX),
            extras?.get(INCLUDE_SELECT_INDEX),
            extras?.get(INCLUDE_OID_INDEX),
            orderSubProducts,
            discountApplied = if (product.discountPercentage != null) true else false
        )

        if (product.isOfferProduct) {
            // Blocks the calling thread until the cart's offer subject emits its first value. The
            // safe calls below allow for a null result.
            val offer = HomeDeliveryShoppingCart.getInstance().offerSubject.take(1).singleElement().blockingGet()
            // promoType and sessionMId are set only when there is a real offer.
            if (offer != Offer.NO_OFFER) {
                orderProduct.run {
                    promoType = HomeDeliverySessionMItemMapper.getSMPromoType(offer?.customData?.type)
                    sessionMId = SessionMCodeHD(product.sessionMId)
                }
            }
        }

        return orderProduct
    }

    /**
     * Joins the ingredient text and, only for subproduct conversions, each subproduct's name with
     * its own customized text in parentheses. For example, "(lettuce)" plus "Fries" customized as
     * "salt" gives "(lettuce), Fries (salt)". It returns null when nothing was collected.
     */
    private fun generateMenuCustomizedText(
        ingredients: String?,
        orderSubProducts: ArrayList<OrderProduct>?,
        convertingSubproduct: Boolean
    ): String? {
        val customizedTextList = mutableListOf<String>()

        if (!ingredients.isNullOrEmpty()) { // Si hay ingredientes, los agregamos a la lista de textos.
            customizedTextList.add(ingredients)
        }

        if (convertingSubproduct && orderSubProducts != null) { // Si estamos convirtiendo un subproducto, procedemos a extraer los subproductos seleccionados y componer el texto final.
            orderSubProducts.forEach { subProduct ->
                StringBuilder(subProduct.name).apply {
                    subProduct.customizedText?.let { subProductCustomizedText ->
                        if (subProductCustomizedText.isNotEmpty()) {
                            append(" (${subProduct.customizedText})")
                        }
                    }
                    customizedTextList.add(toString())
                }
            }
        }

        return if (customizedTextList.isNotEmpty()) customizedTextList.joinToString(", ") else null
    }

    /**
     * Devuelve un array de ArrayList<Integer> donde
     * [INCLUDE_OID_INDEX] = Lista de OId de los ingredientes
     * [INCLUDE_SELECT_INDEX] = Lista de OId de las selecciones
     * [EXTRA_OID_INDEX] = Lista de OId de los ingredientes extra
     * [EXTRA_SELECT_INDEX] = Lista de OId de las selecciones de extras
     *
     * @param product [Product]
     * @return Array<ArrayList<Int>>
     */
    private fun setOidForSubproducts(product: Product): Array<ArrayList<Int>?> {
        // Both OID lists stay empty. Both selection lists receive the priceOid of every subproduct
        // in every subcategory, whether or not it is a favourite. Because the OID lists are empty,
        // toCustomStringArray gives null pairs for this array.
        val extraArray = arrayOfNulls<ArrayList<Int>?>(ARRAY_SELECTION_SIZE)

        val ingAddOid = ArrayList<Int>()
        val ingAddSelectionOid = ArrayList<Int>()
        val ingExtraOid = ArrayList<Int>()
        val ingExtraSelectionOid = ArrayList<Int>()

        product.subProducts?.forEach {
            it.products.forEach { loopProduct ->
                ingAddSelectionOid.add(loopProduct.priceOid)
                ingExtraSelectionOid.add(loopProduct.priceOid)
            }
        }

        extraArray[INCLUDE_OID_INDEX] = ingAddOid
        extraArray[INCLUDE_SELECT_INDEX] = ingAddSelectionOid
        extraArray[EXTRA_OID_INDEX] = ingExtraOid
        extraArray[EXTRA_SELECT_INDEX] = ingExtraSelectionOid

        return extraArray
    }

    /**
     * Only selected modifiers are recorded, and the id and selection lists grow in step, so index
     * i pairs an ingredient with its modifier. Ingredients with an extra price go to the extra
     * lists and all others to the include lists.
     */
    private fun setOidForIngredients(ingredients: List<Ingredient>): Array<ArrayList<Int>?> {
        val extraArray = arrayOfNulls<ArrayList<Int>?>(ARRAY_SELECTION_SIZE)

        val ingAddOid = ArrayList<Int>()
        val ingAddSelectionOid = ArrayList<Int>()
        val ingExtraOid = ArrayList<Int>()
        val ingExtraSelectionOid = ArrayList<Int>()

        for (ingredient in ingredients) {
            val priceExtra = hasExtraPrice(ingredient)
            for (modifier in ingredient.modifiers) {
                if (modifier.selected) {
                    if (priceExtra) {
                        // An EXTRAPRICE modifier is repeated once per unit. Ingredient 7 with
                        // quantity 2 and modifier 30 adds ids [7, 7] and selections [30, 30],
                        // while quantity 0 adds nothing.
                        if (modifier.keyName == ModifierType.EXTRAPRICE) {
                            val quantity = ingredient.quantity
                            for (j in 0 until quantity) {
                                ingExtraOid.add(ingredient.id)
                                ingExtraSelectionOid.add(modifier.id)
                            }
                        } else {
                            ingExtraOid.add(ingredient.id)
                            ingExtraSelectionOid.add(modifier.id)
                        }
                    } else {
                        ingAddOid.add(ingredient.id)
                        ingAddSelectionOid.add(modifier.id)
                    }
                }
            }
        }

        extraArray[INCLUDE_OID_INDEX] = ingAddOid
        extraArray[INCLUDE_SELECT_INDEX] = ingAddSelectionOid
        extraArray[EXTRA_OID_INDEX] = ingExtraOid
        extraArray[EXTRA_SELECT_INDEX] = ingExtraSelectionOid

        return extraArray
    }

    /**
     * An ingredient counts as extra-priced when IngredientRules marks it as bacon and cheese, or
     * when any of its modifiers, selected or not, has the EXTRAPRICE key.
     */
    private fun hasExtraPrice(ingredient: Ingredient): Boolean {
        if (IngredientRules.isBaconAndCheeseIngredients(ingredient)) {
            return true
        }

        ingredient.modifiers.forEach {
            if (it.keyName == ModifierType.EXTRAPRICE) {
                return true
            }
        }

        return false
    }

    /**
     * Returns [ids, selections] as brace lists, e.g. [7, 7] and [30, 30] become "{7,7}" and
     * "{30,30}". Both are null unless both inputs are non-empty.
     */
    private fun toCustomStringArray(arrOne: ArrayList<Int>?, arrTwo: ArrayList<Int>?): Array<String?> {
        var strOne: String? = null
        var strTwo: String? = null
        if (arrOne?.isNotEmpty() == true && arrTwo?.isNotEmpty() == true) {
            strOne = arrOne.joinToString(",", "{", "}")
            strTwo = arrTwo.joinToString(",", "{", "}")
        }
        return arrayOf(strOne, strTwo)
    }

    /**
     * Other charges use a formatted resource. A charge that compares equal to zero, including
     * 0.00, shows the free text with minPrice, and any other amount shows the non-free text with
     * maxPrice. Regular delivery charges show their add-on name.
     */
    private fun getChargeName(deliveryCharge: GeneralCharge): String {
        return if (deliveryCharge.isOtherCharge) {
            if (deliveryCharge.addCharge.compareTo(BigDecimal.ZERO) == 0) {
                BKApplication.getStringResource(R.string.shopping_sum_up_management_charge_free, deliveryCharge.minPrice.roundHalfEven().toFloat())
            } else {
                BKApplication.getStringResource(R.string.shopping_sum_up_management_charge_nofree, deliveryCharge.maxPrice.roundHalfEven().toFloat())
            }
        } else {
            deliveryCharge.addOnName
        }
    }
}
