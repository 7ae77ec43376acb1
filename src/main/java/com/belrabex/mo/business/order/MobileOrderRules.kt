/*
 * Builds the MobileOrderBody request that places an order, from payment, restaurant, user
 * selection, product, tax and discount data. provideOrderBody adds the loyalty payloads according
 * to two flags read from MobileOrderingModule.callbackContract and derives the total before
 * discounts. It then converts products, taxes and ingredients through private extension mappers.
 * The product mapper recurses: each chosen modifier option is mapped by the same function, so
 * nested choices become nested BodyItem entries.
 */
package com.belrabex.mo.business.order

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.body.BodyItem
import com.belrabex.mo.api.body.BodyModifier
import com.belrabex.mo.api.body.MobileOrderBody
import com.belrabex.mo.api.body.MobileOrderCustomFields
import com.belrabex.mo.api.body.OrderIntegrations
import com.belrabex.mo.api.body.RbiTransactionPayload
import com.belrabex.mo.api.body.TaxBodyItem
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.business.loyalty.MobileOrderingSessionMRules
import com.belrabex.mo.model.domain.MobileOrderTax
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.configuration.ConfigurationDetails

import java.math.BigDecimal
import java.util.Locale

internal object MobileOrderRules {

    /**
     * Sent as the channel of every order body built here.
     */
    private const val CHANNEL_APP = "MOBILE_APP"

    /**
     * totalWithDiscount is the charged amount. The discount arguments are added back to it to
     * derive the pre-discount total. By default no saved card is used.
     */
    fun provideOrderBody(
        userId: Int,
        transactionId: String,
        paymentMethod: MobileOrderingPaymentMethod,
        userSavedCard: Boolean = false,
        userCardId: Int? = null,
        restaurantConfigurationDetails: OrderRestaurantConfigurationDetails,
        userConfigurationDetails: ConfigurationDetails,
        totalWithDiscount: Double,
        appliedOffer: Offer?,
        offerDiscount: Double?,
        appliedOfferTime: String?,
        products: List<MobileOrderProduct>,
        taxes: List<MobileOrderTax>,
        taxesAmount: BigDecimal,
        promo: Promo?,
        promoDiscount: BigDecimal,
        paypalLinkOk: String?,
        paypalLinkKo: String?,
        rbiTransactionId: String?,
        cardNumber: String?,
    ): MobileOrderBody {
        // The sessionM integration is built only for users with loyalty. Otherwise it stays null
        // in OrderIntegrations.
        val sessionM = if (MobileOrderingModule.callbackContract.userHasLoyalty()) {
            MobileOrderingSessionMRules.getSessionMIntegration(
                restaurantConfigurationDetails,
                paymentMethod,
                totalWithDiscount,
                products,
                taxesAmount,
                taxes,
                appliedOffer,
                offerDiscount,
                appliedOfferTime
            )
        } else {
            null
        }
        // A ticket is built and wrapped only during a loyalty migration phase. A null
        // rbiTransactionId goes through orEmpty() before it is passed on.
        val rbiTransactionTicket: RbiTransactionPayload? =
            if (MobileOrderingModule.callbackContract.isAnyLoyaltyMigrationPhase()) {
                val ticket = MobileOrderingRbiTicketMapper.addRbiTicket(
                    rbiTransactionId.orEmpty(),
                    paymentMethod,
                    userConfigurationDetails,
                    restaurantConfigurationDetails,
                    totalWithDiscount,
                    products,
                    taxes,
                    appliedOffer,
                    cardNumber
                )
                RbiTransactionPayload(
                    transactionPayload = ticket
                )
            } else {
                null
            }

        // The wrapper is always created, even when both integrations are null.
        val crossPlatform = OrderIntegrations(
            sessionM = sessionM,
            rbiLoyalty = rbiTransactionTicket
        )

        val userEmail = MobileOrderingModule.callbackContract.getEmail()
        // totalWithoutDiscounts adds back the offer discount, the promo discount and the promo's
        // product discount, counting each null as zero, then rounds half-even. For example, 10.00
        // charged + 1.50 offer + 0.50 promo + 0 product discount gives 12.00. The order type falls
        // back to empty when none is selected, and the table number falls back to "".
        return MobileOrderBody(
            userId = userId.toString(),
            channel = CHANNEL_APP,
            referenceId = transactionId,
            storeId = restaurantConfigurationDetails.id,
            type = userConfigurationDetails.mobileOrderType?.value.orEmpty(),
            paymentMethod = paymentMethod.value,
            userSavedCard = userSavedCard,
            cardId = userCardId,
            pickupTime = userConfigurationDetails.selectedCalendarSlot?.originalValue,
            totalWithoutDiscounts = (BigDecimal.valueOf(totalWithDiscount) + BigDecimal.valueOf(
                offerDiscount ?: 0.0
            ) + promoDiscount + BigDecimal.valueOf(
                promo?.details?.productDiscount ?: 0.0
            )).roundHalfEven().toDouble(),
            totalWithDiscounts = totalWithDiscount,
            items = products.mapProductListToItems(),
            taxes = taxes.mapTaxesToItems(),
            orderIntegrations = crossPlatform,
            userEmail = userEmail,
            promoCode = promo?.promoCode,
            paypalReturnOkUrl = paypalLinkOk,
            paypalReturnKoUrl = paypalLinkKo,
            customFields = MobileOrderCustomFields(
                shift = MobileOrderingModule.callbackContract.getUserSessionQrId(),
                tableNumber = MobileOrderUserSelections.selectedRestaurantTableNumber ?: "",
                qrRefillCode = null
            )
        )
    }

    /**
     * Gives one TaxBodyItem per tax, in the same order. The id is widened to Long and serverType
     * is sent as the type.
     */
    private fun List<MobileOrderTax>.mapTaxesToItems(): List<TaxBodyItem> {
        return map {
            TaxBodyItem(
                id = it.id.toLong(),
                name = it.name,
                quantity = it.quantity,
                basePrice = it.price,
                type = it.serverType,
            )
        }
    }

    /**
     * The result lists all top-level products first, then each parent's optional products in
     * parent order. Products A (with optional X) and B give [A, B, X]. Optional products are
     * therefore not nested inside their parent's item.
     */
    private fun List<MobileOrderProduct>.mapProductListToItems(): List<BodyItem> {
        // Maps the receiver into a new list so the optional products are added after all parents
        // without changing the caller's list.
        val list = ArrayList(this.map { it.mapProductToItems() })
        forEach { parent ->
            parent.optionalProducts.forEach {
                // Scales each optional product by its parent's quantity, e.g. 2 × 3 = 6. The
                // product's own quantity is restored after it is mapped.
                val quantity = it.quantity
                it.quantity = parent.quantity * quantity
                list.add(it.mapProductToItems())
                it.quantity = quantity
            }
        }
        return list
    }

    /**
     * Size falls back to empty and the base price is rounded half-even. The Hiyw mapper is used
     * only for Hiyw-type products that have at least one modifier. Otherwise mapSubProductsToItems
     * runs, and it returns an empty list when modifiers is null. The item counts as an offer
     * product if any one of the three flags is set.
     */
    private fun MobileOrderProduct.mapProductToItems(): BodyItem {
        return BodyItem(
            id = id,
            name = name,
            size = size.orEmpty(),
            quantity = getOrderQuantity(),
            basePrice = getBasePrice().roundHalfEven().toDouble(),
            ingredients = ingredients.mapIngredientsToItems(),
            modifiers = if (isHiywType() && !modifiers.isNullOrEmpty()) {
                mapSubProductHiyw()
            } else {
                mapSubProductsToItems()
            },
            isOfferProduct = (isOfferProduct || isPromo) || isDiscountedPromoProduct,
        )
    }

    private fun MobileOrderProduct.mapSubProductsToItems(): List<BodyModifier> {
        val subProducts = mutableListOf<BodyModifier>()
        // For each modifier group, only the first selected option is sent, and a group with no
        // selected option is left out. The option passes through mapProductToItems, so its own
        // ingredients and modifiers come with it.
        this.modifiers?.forEach { parent ->
            val child = parent.getProducts().find { child -> child.isSelected }
            if (child != null) {
                subProducts.add(
                    BodyModifier(
                        id = parent.id.toLong(),
                        name = parent.category,
                        selectedOption = child.mapProductToItems(),
                    )
                )
            }
        }
        return subProducts
    }

    private fun MobileOrderProduct.mapSubProductHiyw(): List<BodyModifier> {
        val subProducts = mutableListOf<BodyModifier>()
        // Unlike mapSubProductsToItems, this can send several options from one group, each as its
        // own BodyModifier carrying the group's id and category. A selected option counts only
        // when the group allows at most one choice, while any option with quantity above 0 counts
        // in any group. For example, in a group with maxPermited 3, options with quantities 2 and
        // 0 give one entry even if both are selected.
        this.modifiers?.forEach { parent ->
            parent.getProducts().forEach { child ->
                if ((child.isSelected && parent.maxPermited <= 1) || child.quantity > 0) {
                    subProducts.add(
                        BodyModifier(
                            id = parent.id.toLong(),
                            name = parent.category,
                            selectedOption = child.mapProductToItems(),
                        )
                    )
                }
            }
        }
        return subProducts
    }

    /**
     * A null ingredient list gives an empty list. Only ingredients with a selected option are
     * kept, and for each of those only the first selected option is sent.
     */
    private fun List<Ingredient>?.mapIngredientsToItems(): List<BodyModifier> {
        return (this ?: listOf()).filter { item -> item.getOptions().any { it.isSelected } }
            .map { item ->
                val selected = item.getOptions().find { it.isSelected }
                val selectedItem = BodyItem(
                    id = selected?.item?.id,
                    name = selected?.item?.name,
                    basePrice = String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        selected?.item?.price ?: 0f
                    ).toDouble(),
                    quantity = selected?.getQuantity() ?: 0
                )
                // The modifier carries the ingredient's own id and name, and the chosen option is
                // its selectedOption.
                BodyModifier(
                    id = item.id,
                    name = item.name,
                    selectedOption = selectedItem
                )
            }
    }
}
