/*
 * Converts a mobile order into a loyalty ticket request: products, selected ingredient options,
 * subproducts, taxes, the payment method and an optional applied offer. mapProductsToItems
 * flattens the products into Items. getSessionMIntegration calls it, appends tax lines, and wraps
 * everything in a FinalSmTicket. Identifiers and times for the ticket come from
 * MobileOrderingModule.callbackContract. All helpers share one apiItems list and take the next
 * lineId from its size, so items must only be appended, in order, and each lineId then equals the
 * item's position.
 */
package com.belrabex.mo.business.loyalty

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.body.SessionMOrderIntegration
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.model.domain.MobileOrderTax
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.utils.roundTo
import com.welnonix.loyalty_api.body.body.DiscountOfferBody
import com.welnonix.loyalty_api.body.body.FinalSmTicket
import com.welnonix.loyalty_api.body.body.Item
import com.welnonix.loyalty_api.body.body.LoyaltyConstants
import com.welnonix.loyalty_api.body.body.PaymentOptionBody
import com.welnonix.loyalty_api.body.body.SmRequestPayload

import java.math.BigDecimal

object MobileOrderingSessionMRules {

    /**
     * Every ticket built here is sent with this same request id.
     */
    private const val REQUEST_ID = "1"

    /**
     * Each product is followed directly by its optional products, and all of them are rebuilt
     * through the MobileOrderingProduct constructor before mapping. If products is null, apiItems
     * is returned unchanged.
     */
    fun mapProductsToItems(products: List<MobileOrderProduct>?, apiItems: ArrayList<Item> = arrayListOf()): ArrayList<Item> {
        val clonedProducts = products?.map { product ->
            listOf(MobileOrderProduct(product))
                .plus(product.optionalProducts.map { MobileOrderProduct(it) })
        }?.flatten()

        clonedProducts?.forEach { product -> mapProductToItems(product, null, apiItems) }
        return apiItems
    }

    /**
     * A product with quantity N becomes N lines of quantity 1. Each line is followed by its own
     * ingredient lines and subproduct lines. For example, quantity 3 on an empty list gives copies
     * at lineIds 0 and the next free indexes, with the initial item last.
     */
    private fun mapProductToItems(product: MobileOrderProduct, parentLineId: Int?, apiItems: ArrayList<Item>) {
        var currentLineId = apiItems.size - 1

        val productInitialItem = getProductInitialItem(product)

        // The loop adds the first N-1 copies; the initial item built above supplies the Nth.
        if (productInitialItem.quantity > 1) {
            // create quantity - 1 items of the same product
            for (i in 1 until productInitialItem.quantity) {
                val unitPrice = product.getBasePrice().roundHalfEven().toDouble()
                // This is recomputed on every pass because the ingredient and subproduct mapping
                // in the previous pass grew the list.
                currentLineId = apiItems.size - 1
                apiItems.add(
                    Item(
                        ++currentLineId,
                        product.sessionMId.takeIf { !it.isNullOrEmpty() } ?: "0",
                        1,
                        unitPrice,
                        unitPrice,
                        0,
                        parentLineId
                    )
                )
                mapInnerIngredientsToItems(product, currentLineId, apiItems)
                mapInnerSubProductsRecursively(product, currentLineId, apiItems)
            }

        }

        currentLineId = apiItems.size - 1
        // The initial item is reused as the last copy. Its subtotal, built from getOrderQuantity,
        // is replaced by a single unit price so it matches the other copies.
        val lastModifiedProductItem = productInitialItem.apply {
            lineId = ++currentLineId
            quantity = 1
            subtotal = unitPrice
            // Links this line to the product line it belongs to; top-level products get null.
            setModifiesLineId(parentLineId)
        }
        apiItems.add(lastModifiedProductItem)

        mapInnerIngredientsToItems(product, currentLineId, apiItems)
        mapInnerSubProductsRecursively(product, currentLineId, apiItems)
    }

    /**
     * Each selected subproduct gets its price set to 0f on that object before mapping. Its lines
     * then hang under parentLineId, and it is expanded by quantity and recurses into its own
     * subproducts.
     */
    private fun mapInnerSubProductsRecursively(product: MobileOrderProduct, parentLineId: Int?, apiItems: ArrayList<Item>) {
        val selectedSubproducts = product.getSelectedSubproducts()
        selectedSubproducts.forEach { subproduct ->
            subproduct.price = 0f
            mapProductToItems(subproduct, parentLineId, apiItems)
        }
    }

    /**
     * currentLineId is read once here. That is safe only because nothing else appends to apiItems
     * inside this loop.
     */
    private fun mapInnerIngredientsToItems(product: MobileOrderProduct, parentLineId: Int, apiItems: ArrayList<Item>) {
        var currentLineId = apiItems.size - 1
        product.ingredients?.filter { ingredient -> ingredient.getOptions().any { it.isSelected } }?.forEach { ingredient ->
            // only the first selected option of each ingredient is mapped
            val option = ingredient.getOptions().firstOrNull { it.isSelected }
            // Options without a sessionMId are skipped entirely and use up no lineId.
            if (!option?.sessionMId.isNullOrEmpty()) {
                currentLineId++
                val unitPrice = option?.item?.price?.toDouble() ?: 0.0
                val quantity = option?.getQuantity() ?: 0
                val optionItem = Item(
                    currentLineId,
                    option?.sessionMId.takeIf { !it.isNullOrEmpty() } ?: "0",
                    quantity,
                    unitPrice,
                    quantity * unitPrice,
                    0,
                    parentLineId
                )
                apiItems.add(optionItem)
            }
        }
    }

    /**
     * Builds the template line with lineId 0 and no parent. mapProductToItems overwrites those
     * values before adding it.
     */
    private fun getProductInitialItem(product: MobileOrderProduct) =
        with(product) {
            val unitPrice = getBasePrice().roundHalfEven().toDouble()
            Item(
                0,
                sessionMId.takeIf { !it.isNullOrEmpty() } ?: "0",
                quantity,
                unitPrice,
                getOrderQuantity() * unitPrice,
                0,
                null
            )
        }

    fun getSessionMIntegration(
        restaurantConfigurationDetails: OrderRestaurantConfigurationDetails,
        paymentMethod: MobileOrderingPaymentMethod,
        totalWithDiscount: Double,
        products: List<MobileOrderProduct>,
        taxesAmount: BigDecimal,
        taxes: List<MobileOrderTax>,
        appliedOffer: Offer?,
        offerDiscount: Double?,
        offerAppliedTime: String?,
    ): SessionMOrderIntegration {
        val sessionMUserId = MobileOrderingModule.callbackContract.getUserSessionTicketId()
        // An order with an offer reuses the cached transaction id, while an order without one gets
        // a freshly generated id.
        val transactionNumber = if (appliedOffer != null)
            MobileOrderingModule.callbackContract.getCachedTransactionId()
        else
            MobileOrderingModule.callbackContract.generateTransactionId()
        // One timestamp is used for the payment option and for both time fields of the payload.
        val receiptCreationTime = MobileOrderingModule.callbackContract.generateSessionMTicketTime()

        val paymentOptions = arrayListOf(
            PaymentOptionBody(
                paymentMethod.value,
                totalWithDiscount.toString(),
                getPaymentTag(paymentMethod),
                receiptCreationTime,
                sessionMUserId,
                LoyaltyConstants.USER_TYPE
            )
        )

        // Tax lines are appended after all product lines, so their lineIds continue the same
        // numbering.
        val items = mapProductsToItems(products, arrayListOf())
            .apply {
                mapTaxesToItems(taxes, this)
            }

        val discountOffers = arrayListOf<DiscountOfferBody>()
        // At most one discount entry is sent. It carries the lockId of the first user offer when
        // there is one.
        if (appliedOffer != null)
            discountOffers.add(
                DiscountOfferBody(
                    offerDiscount,
                    LoyaltyConstants.OFFER_STATUS,
                    LoyaltyConstants.OFFER_DISCOUNT_SOURCE,
                    appliedOffer.name,
                    0,
                    appliedOffer.rootOfferId,
                    appliedOffer.userOffers?.get(0)?.lockId,
                    LoyaltyConstants.OFFER_REFERENCE_ID_TYPE,
                    offerAppliedTime
                )
            )

        val smRequestPayload = SmRequestPayload(
            items,
            discountOffers,
            LoyaltyConstants.TICKET_CHANNEL,
            LoyaltyConstants.TICKET_IS_CLOSED,
            LoyaltyConstants.TICKET_POS_EMPLOYEE_ID,
            taxesAmount.toDouble(),
            (totalWithDiscount - taxesAmount.toDouble()).roundTo(2),
            transactionNumber,
            LoyaltyConstants.TICKET_GUEST_COUNT,
            receiptCreationTime,
            receiptCreationTime,
            paymentOptions
        )

        val finalSmTicket = FinalSmTicket(
            storeId = restaurantConfigurationDetails.sessionMId,
            clientId = getClientId(),
            userId = sessionMUserId,
            qrCodeId = MobileOrderingModule.callbackContract.getUserSessionQrId(),
            requestId = REQUEST_ID,
            smRequestPayload = smRequestPayload
        )
        return SessionMOrderIntegration(finalSmTicket)
    }

    /**
     * Each tax is repeated tax.quantity times, giving one single-unit add-on line per repeat. A
     * tax with quantity 3 at 0.2 yields three lines of 0.2, while quantity 0 or less yields none.
     */
    private fun mapTaxesToItems(taxes: List<MobileOrderTax>, apiItems: ArrayList<Item>): ArrayList<Item> {
        val taxesList = mutableListOf<MobileOrderTax>()
        taxes.forEach { tax ->
            for (i in 0 until tax.quantity) {
                taxesList.add(tax)
            }
        }
        var indexCounter = apiItems.size - 1
        val mappedAddOnsList = taxesList.map { tax -> mapAddOn(++indexCounter, tax.price) }
        apiItems.addAll(mappedAddOnsList)
        return apiItems
    }

    private fun mapAddOn(lineId: Int, price: Double): Item =
        Item(
            lineId,
            "0",
            1,
            price,
            price,
            0,
            null
        )

    /**
     * Any method other than ONLINE or PAYPAL is reported as cash.
     */
    private fun getPaymentTag(paymentOption: MobileOrderingPaymentMethod): String =
        when (paymentOption) {
            MobileOrderingPaymentMethod.ONLINE -> LoyaltyConstants.PAYMENT_TYPE_ONLINE
            MobileOrderingPaymentMethod.PAYPAL -> LoyaltyConstants.PAYMENT_TYPE_PAYPAL
            else -> LoyaltyConstants.PAYMENT_TYPE_CASH
        }

    private fun getClientId(): String =
        MobileOrderingModule.callbackContract.getSessionMClientId()
}
