/*
 * Builds the RBI ticket for a home-delivery order and stores it on the payload's rbiDataBody.
 * addRbiTicket collects order lines in a fixed sequence: products with their modified ingredients
 * and favourite subproducts, then the optional dip lines, then the taxes. Each later helper
 * receives the count of lines already collected, so reference ids run 1, 2, 3 without gaps or
 * repeats. Child lines point at their parent through parentReferenceId, and top-level lines carry
 * the string "null" there.
 */
package es.welnonix.android.util.mappers.offers

import com.belrabex.mo.api.body.RbiPayment
import com.belrabex.mo.api.body.RbiPosVendor
import com.belrabex.mo.api.body.RbiTicket
import com.belrabex.mo.api.body.RbiTransactionDetails
import com.belrabex.mo.api.body.RbiTransactionOrder
import com.belrabex.mo.utils.roundTo
import com.welnonix.loyalty_api.body.body.LoyaltyConstants

import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.util.mappers.menu.ModifierType

import java.util.Calendar
import java.util.TimeZone

object HomeDeliveryRbiItemMapper {

    /**
     * Mutates and returns the same payload, so callers see the ticket on the instance they passed
     * in. The order of the three steps fixes the reference ids, and reordering them changes the
     * ids sent for every line.
     */
    fun addRbiTicket(
        orderPayload: OrderPayload,
        storeBkCode: String
    ): OrderPayload {
        val timeStamp = getTimestampUTC()

        // Top-level call: no parent reference, no parent quantity and no earlier lines, so
        // numbering starts at 1.
        val orders = mapProductsToRbiOrder(orderPayload.products, null, null, emptyList())
        orders.addAll(mapOptionalProduct(orderPayload, orders.size))
        // orders.size now includes any dip lines, so tax ids follow them.
        orders.addAll(mapTaxesToRbiTransactionOrder(orderPayload, orders.size))

        // Only online payments send the card number; every other payment method sends null.
        val cardId = if (orderPayload.paymentDetails.paymentMethodId == PaymentMethod.ID_ONLINE) {
            orderPayload.paymentDetails.cardNumber
        } else null

        // The payment amount is rounded to 2 decimals, scaled to cents and rounded to the nearest
        // cent, so 12.5 becomes 1250 and 12.29 becomes 1229.
        val rbiTicket =
            RbiTicket(
                "MOBILE",
                timeStamp,
                "DELIVERY",
                "CLAIMED",
                RbiTransactionDetails(
                    "EUR",
                    orders.toList(),
                    RbiPosVendor(
                        "300",
                        "Homeria Kiosk",
                        storeBkCode,
                        "0",
                        orderPayload.rbiDataBody.rbiTransactionId.toString(),
                    ),
                    listOf(
                        RbiPayment(
                            Math.round(orderPayload.totalPrice.roundTo(2) * 100),
                            "subTotalCents",
                            cardId
                        ),
                    ),
                ),
                orderPayload.rbiDataBody.rbiTransactionId.toString()
            )

        orderPayload.rbiDataBody.rbiTicket = rbiTicket
        return orderPayload
    }

    /**
     * Emits at most two dip lines: id lastReferenceId + 1 for the free part at price 0, and id
     * lastReferenceId + 2 for the paid extra part. The free quantity is the selection capped at
     * freeQuantity, and the extra is the remainder. Selecting 5 with 2 free gives a free line of 2
     * and an extra line of 3 at the rounded unit price.
     */
    private fun mapOptionalProduct(
        orderPayload: OrderPayload,
        lastReferenceId: Int,
    ): List<RbiTransactionOrder> {
        val requestList: MutableList<RbiTransactionOrder> = mutableListOf()

        orderPayload.optionalProduct?.let {
            if (it.selectedQuantity > 0) {
                requestList.add(RbiTransactionOrder(
                    it.nameFree.toString(),
                    0.0,
                    it.pluIdOptional.toString(),
                    "dip",
                    if (it.selectedQuantity > 0 && it.selectedQuantity <= it.freeQuantity) {
                        it.selectedQuantity
                    } else {
                        it.freeQuantity
                    },
                    (lastReferenceId + 1).toString(),
                    "null",
                    0.0
                ))
            }

            val extraQuantity = it.selectedQuantity - it.freeQuantity
            if (extraQuantity > 0) {
                requestList.add(
                    RbiTransactionOrder(
                        it.nameExtra.toString(),
                        it.price.roundTo(2),
                        it.pluIdExtra.toString(),
                        "dip",
                        extraQuantity,
                        (lastReferenceId + 2).toString(),
                        "null",
                        0.0
                    )
                )
            }
        }
        return requestList
    }


    /**
     * Recursive. previousOrders holds lines already emitted by callers, so ids stay unique across
     * nesting levels. A product with a null, empty or "0" pluId is skipped together with its
     * ingredients and subproducts.
     */
    private fun mapProductsToRbiOrder(
        products: List<Product>,
        mainProductRefrence: Int?,
        mainProductQuantity: Int?,
        previousOrders: List<RbiTransactionOrder>,
    ): MutableList<RbiTransactionOrder> {
        val list = mutableListOf<RbiTransactionOrder>()

        for (product in products) {
            if (!product.pluId.isNullOrEmpty() && product.pluId != "0") {
                // Counts lines from outer levels plus those already added here, so a product
                // placed after another product's ingredients and subproducts gets the next free
                // id.
                val referenceId = (previousOrders + list).size + 1
                list.add(mapProductToRbiTransaction(product, referenceId, mainProductRefrence, mainProductQuantity))
                // An ingredient gets a line only if some selected modifier is not EQUAL and has a
                // non-zero pluCode, so unchanged ingredients add nothing.
                val modifiedIngredients = product.ingredients.filter {
                    it.modifiers.any { modifier ->
                        modifier.selected && modifier.keyName != ModifierType.EQUAL && modifier.pluCode != 0
                    }
                }
                for (ingredient in modifiedIngredients) {
                    // Ingredient quantity scales with the product: a product of 2 with an
                    // ingredient of 3 gives 6. A WITHOUT modifier on an ingredient of quantity 0
                    // would give 0 that way, so it takes the product quantity instead.
                    list.add(
                        mapIngredientToRbiOrder(
                            ingredient,
                            (list + previousOrders).size + 1,
                            referenceId,
                            if (ingredient.quantity == 0 && ingredient.modifiers.firstOrNull { it.selected }?.keyName == ModifierType.WITHOUT)
                                product.quantity
                            else
                                product.quantity * ingredient.quantity
                        )
                    )
                }

                // Only favourite products of each subproduct group become child lines; they link
                // to this product's id and, through mainProductQuantity, take this product's
                // quantity rather than their own.
                product.subProducts?.forEach { subproduct ->
                    subproduct.products.filter { it.favourite }
                        .takeIf { it.isNotEmpty() }
                        ?.let { favouriteProducts ->
                            list.addAll(
                                mapProductsToRbiOrder(favouriteProducts, referenceId, product.quantity, list + previousOrders)
                            )
                        }
                }
            }
        }

        return list
    }

    private fun mapIngredientToRbiOrder(
        ingredient: Ingredient,
        referenceId: Int,
        parentRefrenceId: Int,
        quantity: Int,
    ): RbiTransactionOrder {
        // The first selected modifier supplies the name prefix and pluCode; the caller's filter
        // ensures at least one selected modifier exists.
        val mainMoidifer = ingredient.modifiers.firstOrNull { it.selected }
        return RbiTransactionOrder(
            "${mainMoidifer?.name} ${ingredient.name}",
            0.0,
            mainMoidifer?.pluCode.toString(),
            "other",
            quantity,
            referenceId.toString(),
            parentRefrenceId.toString(),
            0.00
        )
    }

    private fun mapProductToRbiTransaction(
        product: Product,
        refrenceId: Int,
        parentRefrenceId: Int? = null,
        parentQuantity: Int? = null
    ): RbiTransactionOrder {
        // Only top-level products that are not offer products carry a price, the total for a
        // quantity of 1; child and offer lines are priced 0.
        return RbiTransactionOrder(
            product.name,
            if (parentRefrenceId == null && !product.isOfferProduct) product.getProductTotalPriceForCustomQuantity(1).toDouble()
            else 0.0,
            product.pluId.toString(),
            product.type,
            parentQuantity ?: product.quantity,
            refrenceId.toString(),
            parentRefrenceId?.toString() ?: "null",
            0.0
        )

    }

    private fun mapTaxesToRbiTransactionOrder(
        orderPayload: OrderPayload,
        currentReferenceId: Int
    ): List<RbiTransactionOrder> {
        val taxesList: MutableList<RbiTransactionOrder> = mutableListOf()
        // Tax ids continue after the last product or dip line.
        var refrenceId = currentReferenceId + 1

        orderPayload.taxes.forEach { tax ->
            if (!tax.pluId.isNullOrEmpty() && tax.pluId != "0") {
                // Taxes with the same pluId collapse into one line: A, A, B yields A with quantity
                // 2 and then B with the next id, since refrenceId advances only when a new line is
                // added.
                val existingTransactionOrder = taxesList.firstOrNull() { it.productId == tax.pluId }

                if (existingTransactionOrder != null) {
                    existingTransactionOrder.quantity += 1
                } else {
                    taxesList.add(RbiTransactionOrder(
                        tax.name,
                        tax.price.toDouble().roundTo(2),
                        tax.pluId,
                        "other",
                        1,
                        refrenceId.toString(),
                        "null",
                        0.00
                    ))
                    refrenceId++
                }
            }
        }
        return taxesList
    }

    private fun getPaymentTag(paymentOptionId: Int) = when (paymentOptionId) {
        PaymentMethod.ID_ONLINE -> LoyaltyConstants.PAYMENT_TYPE_ONLINE
        PaymentMethod.ID_PAYPAL -> LoyaltyConstants.PAYMENT_TYPE_PAYPAL
        else -> LoyaltyConstants.PAYMENT_TYPE_CASH
    }

    /**
     * Returns a UTC string of the form yyyy-MM-ddTHH:mm:ssZ. The time zone is set before any field
     * is read, so every field is in UTC.
     */
    private fun getTimestampUTC(): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        // Calendar.MONTH is zero-based, hence the + 1; each field below 10 gets a leading zero, so
        // month index 2 becomes "03" and hour 7 becomes "07".
        val month = if (calendar.get(Calendar.MONTH) + 1 < 10)
            "0${calendar.get(Calendar.MONTH) + 1}"
        else calendar.get(Calendar.MONTH) + 1
        val day = if (calendar.get(Calendar.DAY_OF_MONTH) < 10)
            "0${calendar.get(Calendar.DAY_OF_MONTH)}"
        else calendar.get(Calendar.DAY_OF_MONTH)

        val hour = if (calendar.get(Calendar.HOUR_OF_DAY) < 10)
            "0${calendar.get(Calendar.HOUR_OF_DAY)}"
        else calendar.get(Calendar.HOUR_OF_DAY)

        val minute = if (calendar.get(Calendar.MINUTE) < 10)
            "0${calendar.get(Calendar.MINUTE)}"
        else calendar.get(Calendar.MINUTE)

        val second = if (calendar.get(Calendar.SECOND) < 10)
            "0${calendar.get(Calendar.SECOND)}"
        else calendar.get(Calendar.SECOND)

        return StringBuilder()
            .append(calendar.get(Calendar.YEAR))
            .append("-")
            .append(month)
            .append("-")
            .append(day)
            .append("T")
            .append(hour)
            .append(":")
            .append(minute)
            .append(":")
            .append(second)
            .append("Z")
            .toString()
    }
}
