/*
 * Represents a loyalty offer and derives its list classification, subtype flags and a localized
 * channel sentence from its own fields and its customData. getItemType and the type property sort
 * the offer for display. The subtype and type checks compare customData strings against enum
 * typeName values. The private channel helpers test customData.channels against the companion's
 * tokens, and getChannelsString joins their results into at most two phrases using string
 * resources from MobileOrderingModule. The companion also holds the NO_OFFER placeholder, which
 * isNoOffer compares against, and fromUserOfferToOffer, which builds an owned offer from a
 * UserOffer, with or without a parent offer.
 */
package com.belrabex.mo.model.domain.loyalty

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

/**
 * As a data class, equals compares every constructor property, and that comparison is what
 * isNoOffer relies on.
 */
data class Offer(
    var name: String,
    var description: String,
    var price: Int,
    var imageUrl: String,
    var isOwned: Boolean,
    var rootOfferId: String,
    var rewardStoreMediaId: String,
    var userOffers: List<UserOffer>?,
    var isAffordable: Boolean,
    var rewardStoreOfferId: String, // This is the child offer id
    var customData: OfferCustomData?,
    var expirationDate: String?,
    var spawnedChildOffer: Boolean = false,
    var discountAmount: Double,
    var isAddedToCart: Boolean = false,
    var isBlockedInPos: Boolean = false,
    var storeOfferParentId: String? = null,
    var offerMediaId: String?, // This is the id of the offer media
    var terms: String?,
    val childOfferIdWhenWithoutParentOffer: String? = null,
    var isAvailableForTier: Boolean = true,
    var internalName: String? = null,
    var offerCategory: OfferCategory? = null,
) : OfferListItem {

    override fun getItem(): Offer = this
    /**
     * The branch order matters: a Christmas offer is XMAS_OFFER even when unaffordable. An offer
     * that is owned but not affordable is AFFORDABLE_OFFER, yet isAvailableForTier = false turns
     * even an owned offer into UNAFFORDABLE_OFFER.
     */
    override fun getItemType(): OfferListItemType {
            return when {
                isXmas() -> OfferListItemType.XMAS_OFFER
                (!isAffordable && !isOwned) || !isAvailableForTier -> OfferListItemType.UNAFFORDABLE_OFFER
                else -> OfferListItemType.AFFORDABLE_OFFER
            }
    }

    /**
     * This is structural equality, not identity, so any offer whose fields all match NO_OFFER also
     * counts as none.
     */
    val isNoOffer get() = this == NO_OFFER

    /**
     * A PASSCODE_MERCHANT subtype makes both this flag and isPasscodeOffer true.
     */
    val isMerchantOffer: Boolean
        get() {
            return customData?.subtype == OfferSubtype.MERCHANT.typeName || isPasscodeMerchantOffer
        }
    val isPasscodeOffer: Boolean
        get() {
            return isPasscodeMerchantOffer || isPasscodeProductOffer
        }
    val isPasscodeProductOffer: Boolean
        get() {
            return customData?.subtype == OfferSubtype.PASSCODE_PRODUCT.typeName
        }
    val isPasscodeMerchantOffer: Boolean
        get() {
            return customData?.subtype == OfferSubtype.PASSCODE_MERCHANT.typeName
        }
    val isSorteoOffer: Boolean
        get() {
            return customData?.subtype == OfferSubtype.SORTEO.typeName
        }
    /**
     * Ownership wins over affordability here, and unlike getItemType this ignores the Christmas
     * flag and tier availability.
     */
    val type: OfferType
        get() {
            return when {
                isOwned -> OfferType.OWNED
                !isAffordable -> OfferType.NOT_AFFORDABLE
                else -> OfferType.AFFORDABLE
            }
        }

    /**
     * Null when customData or its add part is null.
     */
    val sessionMId: String?
        get() = customData?.add?.id

    val isFree: Boolean
        get() = price == 0

    /**
     * The qualified name selects the loyalty package's OfferType, which has typeName, rather than
     * the nested Offer.OfferType enum below, which shares the simple name.
     */
    val isSelectionOffer: Boolean
        get() = customData?.type == com.belrabex.mo.model.domain.loyalty.OfferType.SELECTION.typeName

    val isFixedOffer: Boolean
        get() = customData?.type == com.belrabex.mo.model.domain.loyalty.OfferType.FIXED.typeName

    val isProductOffer: Boolean
        get() = customData?.type == com.belrabex.mo.model.domain.loyalty.OfferType.PRODUCT.typeName

    val isDark: Boolean
        get() = customData?.isDark == true

    /**
     * Only the exact lowercase string "true" counts, and a null customData gives false.
     */
    fun isXmas(): Boolean {
        return customData?.isXmas == "true"
    }

    /**
     * A contains(...) == true check is false when customData or channels is null. For example,
     * channels ["delivery", "web"] gives true, while ["web"] alone gives false.
     */
    private fun isHDOffer(): Boolean {
        val isApp = customData?.channels?.contains(APP) == true
        val isDelivery = customData?.channels?.contains(DELIVERY) == true
        val isWeb = customData?.channels?.contains(WEB) == true
        return (isApp || isDelivery) && isWeb
    }

    /**
     * contains(WEB) == false is also false when channels is null, so this needs a present list
     * that lacks web. For example, ["app"] gives true and null gives false.
     */
    private fun isHDOfferWithoutWeb(): Boolean {
        val isApp = customData?.channels?.contains(APP) == true
        val isDelivery = customData?.channels?.contains(DELIVERY) == true
        val isNotWeb = customData?.channels?.contains(WEB) == false
        return (isApp || isDelivery) && isNotWeb
    }

    private fun isWebOffer(): Boolean {
        val isApp = customData?.channels?.contains(APP) == true
        val isDelivery = customData?.channels?.contains(DELIVERY) == true
        val isWeb = customData?.channels?.contains(WEB) == true
        return !isApp && !isDelivery && isWeb
    }

    private fun hasDeliveryChannel(): Boolean {
        val isApp = customData?.channels?.contains(APP) == true
        val isDelivery = customData?.channels?.contains(DELIVERY) == true
        val isWeb = customData?.channels?.contains(WEB) == true
        return isApp || isDelivery || isWeb
    }

    /**
     * Needs all four restaurant tokens at once, so ["kiosk", "pos", "mo"] gives false.
     */
    private fun isRestaurantOffer(): Boolean {
        val isKiosk = customData?.channels?.contains(KIOSK) == true
        val isPos = customData?.channels?.contains(POS) == true
        val isMO = customData?.channels?.contains(MO) == true
        val isAK = customData?.channels?.contains(AUTOKING) == true
        return isKiosk && isPos && isMO && isAK
    }

    private fun isRestaurantOfferWithoutAutoKing(): Boolean {
        val isKiosk = customData?.channels?.contains(KIOSK) == true
        val isPos = customData?.channels?.contains(POS) == true
        val isMO = customData?.channels?.contains(MO) == true
        val isNotAK = customData?.channels?.contains(AUTOKING) == false
        return isKiosk && isPos && isMO && isNotAK
    }

    /**
     * Needs at least one of kiosk or pos, plus autoking, and no mo. For example, ["pos", "ak"]
     * gives true.
     */
    private fun isOnlyInRestaurantOffer(): Boolean {
        val isKiosk = customData?.channels?.contains(KIOSK) == true
        val isPos = customData?.channels?.contains(POS) == true
        val isNotMO = customData?.channels?.contains(MO) == false
        val isAK = customData?.channels?.contains(AUTOKING) == true
        return (isKiosk || isPos) && isNotMO && isAK
    }

    private fun isOnlyInRestaurantOfferWithoutAutoking(): Boolean {
        val isKiosk = customData?.channels?.contains(KIOSK) == true
        val isPos = customData?.channels?.contains(POS) == true
        val isNotMO = customData?.channels?.contains(MO) == false
        val isNotAK = customData?.channels?.contains(AUTOKING) == false
        return (isKiosk || isPos) && isNotMO && isNotAK
    }

    /**
     * True only for a present channel list that has autoking and none of kiosk, pos or mo.
     */
    private fun isAutokingOffer(): Boolean {
        val isNotKiosk = customData?.channels?.contains(KIOSK) == false
        val isNotPos = customData?.channels?.contains(POS) == false
        val isNotMO = customData?.channels?.contains(MO) == false
        val isAK = customData?.channels?.contains(AUTOKING) == true
        return isNotKiosk && isNotPos && isNotMO && isAK
    }

    private fun isMoOfferWithoutAutoking(): Boolean {
        val isNotKiosk = customData?.channels?.contains(KIOSK) == false
        val isNotPos = customData?.channels?.contains(POS) == false
        val isMO = customData?.channels?.contains(MO) == true
        val isNotAK = customData?.channels?.contains(AUTOKING) == false
        return isNotKiosk && isNotPos && isMO && isNotAK
    }

    private fun isMoOffer(): Boolean {
        val isNotKiosk = customData?.channels?.contains(KIOSK) == false
        val isNotPos = customData?.channels?.contains(POS) == false
        val isMO = customData?.channels?.contains(MO) == true
        val isAK = customData?.channels?.contains(AUTOKING) == true
        return isNotKiosk && isNotPos && isMO && isAK
    }

    private fun hasRestaurantChannel(): Boolean {
        val isKiosk = customData?.channels?.contains(KIOSK) == true
        val isPos = customData?.channels?.contains(POS) == true
        val isMO = customData?.channels?.contains(MO) == true
        val isAK = customData?.channels?.contains(AUTOKING) == true
        return isKiosk || isPos || isMO || isAK
    }

    /**
     * Requires app or delivery without web, plus all four restaurant tokens. This differs from the
     * all-channels check in getChannelsString, which requires web.
     */
    fun isValidOnAllChannels(): Boolean {
        return isHDOfferWithoutWeb() && isRestaurantOffer()
    }

    fun getChannelsString(): String? {
        // Short-circuits when there is home delivery with web and every restaurant channel, so no
        // list-building is done.
        if (isHDOffer() && isRestaurantOffer()) {
            return MobileOrderingModule.getStringResource(R.string.offer_valid_all_channels)
        }
        // Gets at most one delivery phrase and one restaurant phrase, so it holds zero, one or two
        // entries.
        val resultList = arrayListOf<String>()
        if (hasDeliveryChannel()) {
            // Only the first matching branch adds a phrase. For example, channels ["app", "web"]
            // match isHDOffer and add the general home-delivery text.
            when {
                isHDOffer() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_home_delivery))
                isHDOfferWithoutWeb() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_home_delivery_app))
                isWebOffer() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_home_delivery_web))
            }
        }
        if (hasRestaurantChannel()) {
            // First match wins, and some combinations match no branch. For example, ["kiosk",
            // "mo"] lacks pos for isRestaurantOffer, and has kiosk or mo for the others, so
            // nothing is added.
            when {
                isRestaurantOffer() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_restaurant))
                isRestaurantOfferWithoutAutoKing() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_restaurant_without_autoking))
                isAutokingOffer() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_autoking))
                isMoOffer() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_mo))
                isMoOfferWithoutAutoking() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_mo_without_autoking))
                isOnlyInRestaurantOffer() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_offline_restaurant))
                isOnlyInRestaurantOfferWithoutAutoking() -> resultList.add(MobileOrderingModule.getStringResource(R.string.offer_channel_offline_restaurant_without_autoking))
            }
        }
        // Size is 1 or 2 here. For example, ["app", "delivery", "kiosk", "pos", "mo"] yields the
        // app-only delivery phrase and the restaurant-without-autoking phrase, joined as "valid +
        // first + last separator + second".
        return if (resultList.isNotEmpty()) {
            if (resultList.size == 2) {
                "${MobileOrderingModule.getStringResource(R.string.offer_valid)} " +
                        "${resultList[0]} ${MobileOrderingModule.getStringResource(R.string.offer_channel_last_separator)} ${resultList[1]}"
            } else {
                "${MobileOrderingModule.getStringResource(R.string.offer_valid)} " +
                        resultList[0]
            }
        } else {
            // Reached when no phrase matched, including when customData or channels is null.
            null
        }
    }

    companion object {
        /**
         * Channel tokens are matched by exact, case-sensitive list membership.
         */
        const val WEB = "web"
        const val APP = "app"
        const val DELIVERY = "delivery"
        const val KIOSK = "kiosk"
        const val POS = "pos"
        const val MO = "mo"
        const val AUTOKING = "ak"

        /**
         * Placeholder offer with blank strings, zero price and null custom data. The defaulted
         * fields keep their default values, and isNoOffer compares against all of them.
         */
        val NO_OFFER = Offer(
            name = "",
            description = "",
            price = 0,
            imageUrl = "",
            isOwned = false,
            rootOfferId = "",
            rewardStoreMediaId = "",
            userOffers = null,
            isAffordable = false,
            rewardStoreOfferId = "",
            customData = null,
            expirationDate = null,
            spawnedChildOffer = false,
            discountAmount = 0.0,
            isAddedToCart = false,
            isBlockedInPos = false,
            storeOfferParentId = null,
            offerMediaId = null,
            terms = null,
        )

        /**
         * Marks the result owned in both branches. With a parent, the parent's image,
         * affordability, discount, media id and category are kept through copy, and
         * exclusiveOfferCategory is not used. Without a parent, price is 0, the offer is
         * affordable, rewardStoreOfferId is built as "FREE-" plus the name, and the real offerId
         * moves to childOfferIdWhenWithoutParentOffer.
         */
        fun fromUserOfferToOffer(
            userOffer: UserOffer,
            parentOffer: Offer?,
            exclusiveOfferCategory: OfferCategory?,
        ): Offer {
            // userOffers puts the new user offer first. For example, a parent holding [u1] gives
            // [userOffer, u1], and a parent with null userOffers gives [userOffer].
            return parentOffer?.copy(
                name = userOffer.name,
                description = userOffer.description,
                price = parentOffer.price,
                isOwned = true,
                rootOfferId = userOffer.rootOfferId,
                userOffers = arrayListOf(userOffer) + (parentOffer.userOffers ?: emptyList()),
                rewardStoreOfferId = userOffer.offerId,
                customData = userOffer.customData.toOfferCustomData(),
                expirationDate = parentOffer.expirationDate,
                spawnedChildOffer = false,
                storeOfferParentId = userOffer.storeOfferParentId,
                offerMediaId = parentOffer.offerMediaId,
                terms = userOffer.terms
            ) ?: Offer(
                name = userOffer.name,
                description = userOffer.description,
                price = 0,
                imageUrl = userOffer.imageUrl,
                isOwned = true,
                rootOfferId = userOffer.rootOfferId,
                rewardStoreMediaId = "",
                userOffers = listOf(userOffer),
                isAffordable = true,
                rewardStoreOfferId = "FREE-" + userOffer.name,
                customData = userOffer.customData.toOfferCustomData(),
                expirationDate = userOffer.expirationDate,
                spawnedChildOffer = false,
                discountAmount = 0.0,
                isAddedToCart = false,
                isBlockedInPos = false,
                storeOfferParentId = userOffer.storeOfferParentId,
                offerMediaId = parentOffer?.offerMediaId,
                terms = userOffer.terms,
                childOfferIdWhenWithoutParentOffer = userOffer.offerId,
                offerCategory = exclusiveOfferCategory
            )
        }
    }

    /**
     * Nested enum returned by the type property. It is separate from the package-level OfferType
     * used by the customData type checks.
     */
    enum class OfferType {
        AFFORDABLE,
        OWNED,
        NOT_AFFORDABLE
    }
}
