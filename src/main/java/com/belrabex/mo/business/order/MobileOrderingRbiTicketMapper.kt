/*
 * Turns a placed order into an RbiTicket. Products, with their changed ingredients, selected
 * modifier products and optional products, become one flat list of RbiTransactionOrder lines,
 * followed by tax lines. Each line gets a sequential referenceId starting at 1, and child lines
 * point to their parent through parentReferenceId. PLU codes come from the menu manager's plus
 * table, and anything without a usable PLU is dropped. The total becomes a single payment in
 * cents, and the ticket is stamped with the current UTC time.
 */
package com.belrabex.mo.business.order

import com.belrabex.mo.api.body.RbiPayment
import com.belrabex.mo.api.body.RbiPosVendor
import com.belrabex.mo.api.body.RbiTicket
import com.belrabex.mo.api.body.RbiTransactionDetails
import com.belrabex.mo.api.body.RbiTransactionOrder
import com.belrabex.mo.api.response.MobileOrderItemPlu
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.MobileOrderTaxPlu
import com.belrabex.mo.api.response.Option
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.model.domain.MobileOrderTax
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.utils.roundTo
import com.belrabex.mo.ux.configuration.ConfigurationDetails
import com.welnonix.loyalty_api.body.body.LoyaltyConstants

import java.util.Calendar
import java.util.TimeZone

internal object MobileOrderingRbiTicketMapper {

    /**
     * Product lines are built first and tax lines are appended afterwards, so tax referenceIds
     * continue the product numbering. Only the total price, the card number (for ONLINE), the
     * order type and the restaurant id vary between tickets; every other field is a fixed literal.
     */
    fun addRbiTicket(
        transactionId: String,
        paymentMethod: MobileOrderingPaymentMethod,
        orderConfigurationDetaisl: ConfigurationDetails,
        restaurantConfigurationDetails: OrderRestaurantConfigurationDetails,
        totalPrice: Double,
        products: List<MobileOrderProduct>,
        taxes: List<MobileOrderTax>,
        sessionMOffer: Offer?,
        cardNumber: String?
    ): RbiTicket {
        val rbiTimeStamp = getTimestampUTC()
        // When plus is null, every PLU lookup returns null, so the ticket ends up with an empty
        // order list.
        val plus = MobileOrderingMenuManager.getInstance().plus
        val transactionOrders = mapProductsToTransactionOrders(products, plus?.itemPlus)

        // Passing the current size makes tax ids start right after the last product line. For
        // example, 4 product lines give tax lines "5", "6" and so on.
        transactionOrders.addAll(
            mapTaxesToRbiTransactionOrder(taxes, plus?.taxePlus, transactionOrders.size)
        )

        // Only ONLINE payments carry the card number as ccToken; every other method sends null.
        val paymentTag = if (paymentMethod == MobileOrderingPaymentMethod.ONLINE) {
            cardNumber
        } else null

        val serviceMode = getServiceMode(orderConfigurationDetaisl.mobileOrderType)
        // The total is rounded to two decimals and converted to whole cents as a Long. For
        // example, 12.3 becomes 1230.
        val subTotalCents = Math.round(roundTo(totalPrice, 2) * 100)
        val rbiPaymentList = listOf(
            RbiPayment(
                amount = subTotalCents,
                type = "subTotalCents",
                ccToken = paymentTag
            )
        )
        val restaurantId = restaurantConfigurationDetails.id

        val rbiPosVendor = RbiPosVendor(
            operator = "300",
            posType = "Belrabex",
            storeBKCode = restaurantId,
            terminal = "0",
            transactionId = transactionId
        )

        val detail = RbiTransactionDetails(
            currency = "EUR",
            order = transactionOrders,
            posVendor = rbiPosVendor,
            payments = rbiPaymentList
        )

        return RbiTicket(
            channel = "RESTAURANT",
            created = rbiTimeStamp,
            serviceMode = serviceMode,
            status = "CLAIMED",
            transactionDetails = detail,
            transactionId = transactionId
        )
    }

    /**
     * Returns the PLU of the first entry whose itemId equals id, or null when the list is null or
     * nothing matches.
     */
    private fun findPluId(pluList: List<MobileOrderItemPlu>?, id: Long?) =
        pluList?.find { itemPlu -> itemPlu.itemId == id }?.plu


    /**
     * Each line's referenceId is the list size + 1 at the moment it is added, so ids run 1..n in
     * list order. Children are added right after their product. Ingredients, modifier products and
     * optional products point at the product, while modifier-product ingredients point at their
     * modifier line.
     */
    private fun mapProductsToTransactionOrders(
        itemPurchaseInfoList: List<MobileOrderProduct>,
        mobileOrderingPlus: List<MobileOrderItemPlu>?
    ): MutableList<RbiTransactionOrder> {
        val rbiTransactionOrders = mutableListOf<RbiTransactionOrder>()
        itemPurchaseInfoList.forEach { item ->
            val itemPlu = findPluId(mobileOrderingPlus, item.id)?.toString().orEmpty()
            // A product whose PLU is missing, empty or "0" is skipped together with all of its
            // ingredients, modifiers and optional products.
            if (itemPlu.isNotEmpty() && itemPlu != "0") {
                // Captured before any child is added, so every child of this product references
                // the product's own line.
                val currentReferenceId = rbiTransactionOrders.size + 1
                rbiTransactionOrders.add(
                    mapProductToRbiTransactionOrder(
                        item,
                        itemPlu,
                        currentReferenceId
                    )
                )

                // Only ingredients changed away from their default are reported
                item.ingredients?.forEach { ingredient ->
                    val selectedIngredientOption =
                        ingredient.getOptions().find { !it.isDefault && it.isSelected }
                    // Only the first non-default selected option of each ingredient group is
                    // considered, and it is dropped if its own PLU is unusable.
                    selectedIngredientOption?.let {
                        val ingredientPlu = findPluId(mobileOrderingPlus, it.item?.id)?.toString().orEmpty()
                        if (ingredientPlu.isNotEmpty() && ingredientPlu != "0") {
                            rbiTransactionOrders.add(
                                mapIngredientToRbiTransactionOrder(
                                    it,
                                    ingredientPlu,
                                    rbiTransactionOrders.size + 1,
                                    currentReferenceId,
                                    if (item.isOfferProduct) 1 else item.quantity
                                )
                            )
                        }
                    }
                }

                // Per modifier, only the first option whose product is selected becomes a line.
                item.modifiers?.forEach {
                    val selectedModifierIngredientOption = it.options?.find { option ->
                        option.product?.isSelected == true
                    }
                    val product = selectedModifierIngredientOption?.product
                    val productPlu = findPluId(mobileOrderingPlus, product?.id)?.toString().orEmpty()

                    // Because a parent id is passed, mapProductToRbiTransactionOrder prices this
                    // modifier line at 0.0.
                    product?.takeIf { productPlu.isNotEmpty() && productPlu != "0" }?.let { selectedModifierProduct ->
                        val selectedModifierProductUniqueId = rbiTransactionOrders.size + 1
                        rbiTransactionOrders.add(
                            mapProductToRbiTransactionOrder(
                                selectedModifierProduct,
                                productPlu,
                                selectedModifierProductUniqueId,
                                currentReferenceId,
                                if (item.isOfferProduct) 1 else item.quantity
                            )
                        )

                        // These ingredient lines take item.quantity directly, without the
                        // offer-product override used above.
                        selectedModifierProduct.ingredients?.forEach { ingredient ->
                            val selectedModifierProductIngredient =
                                ingredient.getOptions().firstOrNull { !it.isDefault && it.isSelected }

                            selectedModifierProductIngredient?.let { ingredientOption ->
                                val ingredientPlu = findPluId(mobileOrderingPlus, ingredientOption.item?.id)?.toString().orEmpty()

                                if (ingredientPlu.isNotEmpty() && ingredientPlu != "0") {
                                    rbiTransactionOrders.add(
                                        mapIngredientToRbiTransactionOrder(
                                            ingredientOption,
                                            ingredientPlu,
                                            rbiTransactionOrders.size + 1,
                                            selectedModifierProductUniqueId,
                                            item.quantity
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Optional products keep their own price, unlike modifier products and
                // ingredients.
                item.optionalProducts.forEach { optionalProduct ->
                    val optionalProductPlu = findPluId(mobileOrderingPlus, optionalProduct.id)?.toString().orEmpty()
                    if (optionalProductPlu.isNotEmpty() && optionalProductPlu != "0") {
                        rbiTransactionOrders.add(
                            mapOptionalProductToRbiTransactionOrder(
                                optionalProduct,
                                optionalProductPlu,
                                rbiTransactionOrders.size + 1,
                                currentReferenceId,
                                item.quantity
                            )
                        )
                    }
                }
            }
        }

        return rbiTransactionOrders
    }

    /**
     * Produces tax lines numbered from startReferenceId + 1. Because numbering uses
     * taxOrders.size, a skipped tax consumes no id, so the ids stay contiguous.
     */
    private fun mapTaxesToRbiTransactionOrder(
        taxList: List<MobileOrderTax>,
        rbiTaxePluList: List<MobileOrderTaxPlu>?,
        startReferenceId: Int
    ): MutableList<RbiTransactionOrder> {
        val taxOrders: MutableList<RbiTransactionOrder> = mutableListOf()
        taxList.forEach { tax ->
            val taxPlu = rbiTaxePluList?.find { rbiTaxePlu -> rbiTaxePlu.taxId == tax.id.toLong() }?.plu?.toString().orEmpty()
            if (taxPlu.isNotEmpty() && taxPlu != "0") {
                taxOrders.add(
                    mapTaxToRbiTransactionOrder(
                        tax,
                        taxPlu,
                        (startReferenceId + 1 + taxOrders.size).toString(),
                    )
                )
            }
        }
        return taxOrders
    }

    private fun mapTaxToRbiTransactionOrder(
        tax: MobileOrderTax,
        taxPlu: String,
        currentReferenceId: String
    ): RbiTransactionOrder {
        // Tax lines are top-level: parentReferenceId is the literal string "null", and tax is
        // always 0.0.
        return RbiTransactionOrder(
            name = tax.name,
            price = roundTo(tax.price, 2),
            productId = taxPlu,
            productType = "other",
            quantity = tax.quantity,
            referenceId = currentReferenceId,
            parentReferenceId = "null",
            tax = 0.0
        )

    }

    /**
     * Only top-level lines carry a price: the discounted offer price for offer products, otherwise
     * the product's total price. Any line with a parent is priced 0.0. The quantity is
     * forceQuantity when given, otherwise 1 for offer products, otherwise item.quantity.
     */
    private fun mapProductToRbiTransactionOrder(
        item: MobileOrderProduct,
        plu: String,
        currentReferenceId: Int,
        parentReferenceId: Int? = null,
        forceQuantity: Int? = null
    ) = RbiTransactionOrder(
        name = item.name.toString(),
        price = roundTo(
            if (parentReferenceId == null) {
                if (item.isOfferProduct) {
                    item.discountedOfferPrice
                } else {
                    item.getTotalPrice()
                }.toDouble()
            } else 0.0,
            2
        ),
        productId = plu,
        productType = getTransactionOrderType(item.type.toString().lowercase()),
        quantity = forceQuantity ?: if (item.isOfferProduct) 1 else item.quantity,
        referenceId = currentReferenceId.toString(),
        parentReferenceId = parentReferenceId?.toString() ?: "null",
        tax = 0.0
    )

    /**
     * Always a child line; the price is the item's own price rounded to two decimals, or 0.0 when
     * that price is null.
     */
    private fun mapOptionalProductToRbiTransactionOrder(
        item: MobileOrderProduct,
        plu: String,
        currentReferenceId: Int,
        parentReferenceId: Int,
        forceQuantity: Int
    ) = RbiTransactionOrder(
        name = item.name.toString(),
        price = item.price?.let { roundTo(it.toDouble(), 2) } ?: 0.0,
        productId = plu,
        productType = getTransactionOrderType(item.type.toString().lowercase()),
        quantity = forceQuantity,
        referenceId = currentReferenceId.toString(),
        parentReferenceId = parentReferenceId.toString(),
        tax = 0.0
    )

    /**
     * Ingredient lines always carry price 0.0 and type "other". The quantity is forceQuantity
     * multiplied by the option's own quantity.
     */
    private fun mapIngredientToRbiTransactionOrder(
        selectedIngredientOption: Option,
        plu: String,
        refrenceId: Int,
        parentRefrenceId: Int,
        forceQuantity: Int
    ) =
        RbiTransactionOrder(
            name = selectedIngredientOption.item?.name.toString(),
            price = 0.0,
            productId = plu,
            productType = "other",
            quantity = forceQuantity * selectedIngredientOption.getQuantity(),
            referenceId = refrenceId.toString(),
            parentReferenceId = parentRefrenceId.toString(),
            tax = 0.0
        )

    /**
     * Maps each payment method to its loyalty constant. Since when is exhaustive over the enum, a
     * new payment method requires a new branch here.
     */
    private fun getPaymentTag(paymentType: MobileOrderingPaymentMethod): String {
        return when (paymentType) {
            MobileOrderingPaymentMethod.ONLINE -> LoyaltyConstants.PAYMENT_TYPE_ONLINE
            MobileOrderingPaymentMethod.PAYPAL -> LoyaltyConstants.PAYMENT_TYPE_PAYPAL
        }
    }

    /**
     * A null order type yields an empty service mode rather than a default.
     */
    private fun getServiceMode(mobileOrderType: MobileOrderingOrderType?): String {
        return when (mobileOrderType) {
            MobileOrderingOrderType.TAKE_AWAY -> "TAKEOUT"
            MobileOrderingOrderType.EAT_IN -> "EATIN"
            MobileOrderingOrderType.AUTO_KING -> "DRIVE_THRU"
            MobileOrderingOrderType.TABLE_SERVICE -> "TABLE_SERVICE"
            null -> ""
        }
    }

    /**
     * Expects the lowercased type name. Singular "snack" and "burger" are mapped to their plural
     * forms, and any unlisted type becomes "other".
     */
    private fun getTransactionOrderType(entityType: String): String {
        return when (entityType) {
            "snack" -> "snacks"
            "dip" -> "dip"
            "hiyw" -> "hiyw"
            "combo" -> "combo"
            "burger" -> "burgers"
            "burgers" -> "burgers"
            "snacks" -> "snacks"
            "diverking" -> "diverking"
            else -> "other"
        }
    }

    /**
     * Zero-pads to two digits, for example 7 becomes "07". Values of 10 or more are unchanged.
     */
    private fun Int.twoDigits() = if (this < 10) "0$this" else "$this"

    /**
     * Formats the current time as yyyy-MM-ddTHH:mm:ssZ in UTC, without milliseconds.
     */
    private fun getTimestampUTC(): String {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone("UTC")

        // Calendar months are zero-based, so 1 is added; month index 0 is printed as "01".
        return "${cal.get(Calendar.YEAR)}-${(cal.get(Calendar.MONTH) + 1).twoDigits()}-${cal.get(Calendar.DAY_OF_MONTH).twoDigits()}T${
            cal.get(
                Calendar.HOUR_OF_DAY
            ).twoDigits()
        }:${
            cal
                .get(Calendar.MINUTE).twoDigits()
        }:${cal.get(Calendar.SECOND).twoDigits()}Z"
    }
}
