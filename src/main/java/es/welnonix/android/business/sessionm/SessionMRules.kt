/*
 * Holds the loyalty rules used around offers and orders. Channel availability is found in two
 * steps: first the broadest set the offer and restaurant list allow, then that set narrowed by the
 * restricted channels. Cart flattening appends to one list owned by the caller. Each line id is
 * the index its item takes in that list, so the recursive helpers must add items in the same order
 * they assign ids.
 */
package es.welnonix.android.business.sessionm

import com.belrabex.mo.model.domain.OnboardingChannel
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnCurrentChannel
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnHD
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnHDAndAK
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnHDAndMO
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnHDAndMOAndAK
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnMOAndAK
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isOnlyAvailableOnAK
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isOnlyAvailableOnMO
import com.welnonix.loyalty_api.body.body.Item

import es.welnonix.android.BKApplication
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.PointsDetailsItem
import es.welnonix.android.business.sessionm.OnboardingAvailability.*
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.preferences.UserSelectionsManager

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

object SessionMRules {

    private const val LIFE_POINTS_ACCOUNT_ID_STAGING = "YOUR_LIFE_POINTS_ACCOUNT_ID_STAGING"
    private const val LIFE_POINTS_ACCOUNT_ID_PROD = "YOUR_LIFE_POINTS_ACCOUNT_ID_PROD"

    fun getOnboardingAvailability(
        mobileOrderingRestaurants: List<Restaurant>,
        offer: Offer?,
        restrictedChannels: List<OnboardingChannel> = emptyList(),
    ): OnboardingAvailability =
        getUnrestrictedOnboardingAvailability(
            getValidOnboardingAvailability(mobileOrderingRestaurants, offer),
            restrictedChannels,
        )

    /**
     * Joins the session id with a local millisecond timestamp. It also stores the result in
     * UserSelectionsManager, so each call replaces the stored id.
     */
    fun getTransactionId(): String {
        val bkPreferences = BKApplication.getBKPreferences()
        val userSessionMId = UserSessionManager(bkPreferences).sessionMId
        val ticketTime =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(Calendar.getInstance().time)
        return "${userSessionMId}_$ticketTime".also {
            UserSelectionsManager.transactionId = it
        }
    }

    /**
     * Uses the same clock as getTransactionId, but with a space instead of 'T' and nothing stored.
     */
    fun getTicketTime(): String {
        val currentDate = Calendar.getInstance().time
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(currentDate)
    }

    /**
     * A null list adds nothing. Top-level products get no parent line and are appended after
     * whatever apiItems already holds.
     */
    fun mapProductsToItems(products: List<Product>?, apiItems: ArrayList<Item>) {
        products?.forEach { product ->
            mapProductToItems(product, null, apiItems)
        }
    }

    private fun getValidOnboardingAvailability(
        mobileOrderingRestaurants: List<Restaurant>,
        offer: Offer?,
    ): OnboardingAvailability =
        when {
            // With no offer, the result depends only on whether any mobile ordering restaurant
            // exists.
            offer == null -> {
                when {
                    mobileOrderingRestaurants.isNotEmpty() -> HOME_DELIVERY_AND_MOBILE_ORDERING_AND_AUTOKING
                    mobileOrderingRestaurants.isEmpty() -> HOME_DELIVERY_ONLY
                    else -> NONE
                }
            }

            // Checks run from widest to narrowest and the first match wins. Every case that
            // includes mobile ordering or AutoKing needs at least one restaurant.
            offer.isAvailableOnHDAndMOAndAK() && mobileOrderingRestaurants.isNotEmpty() ->
                HOME_DELIVERY_AND_MOBILE_ORDERING_AND_AUTOKING

            offer.isAvailableOnHDAndMO() && mobileOrderingRestaurants.isNotEmpty() ->
                HOME_DELIVERY_AND_MOBILE_ORDERING

            offer.isAvailableOnHDAndAK() && mobileOrderingRestaurants.isNotEmpty() ->
                HOME_DELIVERY_AND_AUTOKING

            offer.isAvailableOnMOAndAK() && mobileOrderingRestaurants.isNotEmpty() ->
                MOBILE_ORDERING_AND_AUTOKING

            // Home delivery alone needs no restaurant and is tested before the single-channel
            // cases.
            offer.isAvailableOnHD() -> HOME_DELIVERY_ONLY

            offer.isOnlyAvailableOnMO() && mobileOrderingRestaurants.isNotEmpty() ->
                MOBILE_ORDERING_ONLY

            offer.isOnlyAvailableOnAK() && mobileOrderingRestaurants.isNotEmpty() ->
                AUTOKING_ONLY

            // An offer limited to mobile ordering or AutoKing with no restaurant gives NONE_ERROR
            // rather than NONE.
            offer.isOnlyAvailableOnMO() && mobileOrderingRestaurants.isEmpty() ->
                NONE_ERROR

            offer.isOnlyAvailableOnAK() && mobileOrderingRestaurants.isEmpty() ->
                NONE_ERROR

            else -> NONE
        }

    private fun getUnrestrictedOnboardingAvailability(
        broadestAvailability: OnboardingAvailability,
        restrictedChannels: List<OnboardingChannel>,
    ): OnboardingAvailability {
        when {
            // NONE and NONE_ERROR carry no channels, so there is nothing to narrow.
            broadestAvailability.containedChannels.isEmpty() -> return broadestAvailability
            restrictedChannels.isEmpty() -> return broadestAvailability
        }
        // Example: the three-channel entry with AUTOKING restricted leaves MOBILE_ORDERING and
        // HOME_DELIVERY. The largest entry using only those is HOME_DELIVERY_AND_MOBILE_ORDERING.
        val unrestrictedChannels =
            broadestAvailability.containedChannels - restrictedChannels
        // Broadest availability whose channels are all still unrestricted
        val unrestrictedOnboardingAvailability =
            OnboardingAvailability.entries.filter { onboardingAvailability ->
                (onboardingAvailability.containedChannels - unrestrictedChannels).isEmpty()
            }.maxByOrNull {
                // The channel-less entries always pass the filter. If every channel is restricted,
                // all sizes are zero and the first of them, NONE_ERROR, is returned.
                it.containedChannels.size
            }
        return unrestrictedOnboardingAvailability ?: NONE_ERROR
    }

    private fun mapProductToItems(
        product: Product,
        parentLineId: Int?,
        apiItems: ArrayList<Item>,
    ) {
        val initialLineId = apiItems.size
        val productInitialItem = getProductInitialItem(product)
        if (productInitialItem.quantity.toInt() > 1) {
            for (i in 1 until productInitialItem.quantity) {
                val lineId = apiItems.size
                apiItems.add(
                    Item(
                        lineId,
                        product.sessionMId,
                        1,
                        product.price.toDouble(),
                        product.price.toDouble(),
                        0,
                        parentLineId,
                    ),
                )
                mapInnerSubProductsRecursively(product, lineId, apiItems)
            }
        }
        // Ingredients attach only to this last line, not to the copies.
        val productInitialLineId = apiItems.size
        productInitialItem.apply {
            lineId = productInitialLineId
            quantity = 1
            // The subtotal drops to the unit price because the quantity is now 1.
            subtotal = productInitialItem.unitPrice
            setModifiesLineId(parentLineId)
        }.also {
            apiItems.add(it)
        }
        mapInnerIngredientsToItems(product, productInitialLineId, apiItems)
        mapInnerSubProductsRecursively(product, productInitialLineId, apiItems)
    }

    private fun mapInnerSubProductsRecursively(
        product: Product,
        parentLineId: Int?,
        apiItems: ArrayList<Item>,
    ) {
        // Only favourite inner products are mapped, recursively, as children of the given line.
        // Their price is zeroed on the Product itself, so the caller's model changes.
        product.subProducts?.forEach { subProduct ->
            subProduct.products.forEach { innerProduct ->
                if (innerProduct.favourite) {
                    innerProduct.price = BigDecimal.ZERO
                    mapProductToItems(innerProduct, parentLineId, apiItems)
                }
            }
        }
    }

    private fun mapInnerIngredientsToItems(
        product: Product,
        parentLineId: Int,
        apiItem: ArrayList<Item>,
    ) {
        var innerLineId = apiItem.size - 1
        product.ingredients.forEach { ingredient ->
            ingredient.modifiers.forEach { modifier ->
                if (modifier.selected && !modifier.sessionMId.isNullOrEmpty()) {
                    innerLineId = innerLineId.plus(1)
                    apiItem.add(
                        Item(
                            innerLineId,
                            modifier.sessionMId,
                            ingredient.quantity,
                            ingredient.price.toDouble(),
                            ingredient.quantity * ingredient.price.toDouble(),
                            0,
                            parentLineId,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The line id, quantity, subtotal and parent are reassigned in mapProductToItems before the
     * item is added.
     */
    private fun getProductInitialItem(product: Product) =
        Item(
            0,
            product.sessionMId,
            product.quantity,
            product.price.toDouble(),
            (product.quantity * product.price.toDouble()),
            0,
            null,
        )

    fun isOfferChannelValid(offer: Offer): Boolean =
        offer.isAvailableOnCurrentChannel()

    fun getLifeTimePoints(details: List<PointsDetailsItem>?): Int {
        // The account entry holding lifetime points depends on whether the app runs as production.
        val targetAccountId =
            if (BKApplication.isProduction()) LIFE_POINTS_ACCOUNT_ID_PROD else LIFE_POINTS_ACCOUNT_ID_STAGING
        // Returns 0 when details is null or has no entry for that account. Only the first match is
        // read.
        return details?.find { detailItem ->
            detailItem.accountId == targetAccountId
        }?.let { detailItem ->
            detailItem.lifeTimePoints.toInt()
        } ?: 0
    }
}
