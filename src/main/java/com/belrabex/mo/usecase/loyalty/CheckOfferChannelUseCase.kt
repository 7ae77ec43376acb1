/*
 * Decides on which ordering channels a loyalty offer can be used by matching short channel codes
 * against its customData channels list. Basic checks feed the combined ones. isAvailableOnChannel
 * picks the check for an order type, and getInvalidChannelInfoMessageResId turns an unavailable
 * offer into a message resource. An offer with no customData or no channels counts as having none.
 */
package com.belrabex.mo.usecase.loyalty

import com.belrabex.mo.R
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.OrderType.AUTOKING
import com.belrabex.mo.model.domain.OrderType.HOME_DELIVERY
import com.belrabex.mo.model.domain.OrderType.MOBILE_ORDERING
import com.belrabex.mo.model.domain.OrderType.NOT_STARTED
import com.belrabex.mo.model.domain.OrderType.TABLE_SERVICE
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.usecase.channel.CheckCurrentChannelUseCase

object CheckOfferChannelUseCase {

    private const val APP = "app"
    private const val WEB = "web"
    private const val AUTO_KING = "ak"
    private const val KIOSK = "kiosk"
    private const val DELIVERY = "delivery"
    private const val MO = "mo"
    private const val POS = "pos"

    fun Offer.isAvailableOnMO(): Boolean = containsChannel(MO)
    /**
     * Either the app code or the delivery code counts as home delivery.
     */
    fun Offer.isAvailableOnHD(): Boolean = containsChannel(APP) || containsChannel(DELIVERY)
    fun Offer.isAvailableOnWeb() = containsChannel(WEB)
    fun Offer.isAvailableOnWebOnly() = onlyContainsChannel(WEB)
    fun Offer.isAvailableOnAutoking() = containsChannel(AUTO_KING)
    fun Offer.isOnlyAvailableOnMO() = isAvailableOnMO() && !isAvailableOnHD()
    /**
     * True for a single ak entry, or when any of ak, kiosk or pos appears with no home delivery or
     * mobile ordering code; for example, kiosk alone returns true.
     */
    fun Offer.isOnlyAvailableOnAK() = onlyContainsChannel(AUTO_KING) || (containsChannel(AUTO_KING, KIOSK, POS) && !isAvailableOnHDOrMO())
    fun Offer.isOnlyAvailableOnHD() = !isAvailableOnMO() && isAvailableOnHD()
    fun Offer.isAvailableOnHDAndMO() = isAvailableOnMO() && isAvailableOnHD()
    fun Offer.isAvailableOnHDAndAK() = isAvailableOnAutoking() && isAvailableOnHD()
    fun Offer.isAvailableOnMOAndAK() = isAvailableOnAutoking() && isAvailableOnMO()
    fun Offer.isAvailableOnHDAndMOAndAK() = isAvailableOnMO() && isAvailableOnHD() && isAvailableOnAutoking()
    fun Offer.isAvailableOnHDOrMO() = isAvailableOnMO() || isAvailableOnHD()
    fun Offer.isAvailableOnRestaurant() = containsChannel(POS, KIOSK)
    fun Offer.isAvailableOnHDOrMoOrAK() = isAvailableOnHDOrMO() || isAvailableOnAutoking()

    fun Offer.isAvailableOnChannel(channel: OrderType): Boolean {
        return when {
            // Before a channel is chosen, any home delivery, mobile ordering or ak code is enough.
            channel == NOT_STARTED -> this.isAvailableOnHDOrMoOrAK()
            // An offer on both home delivery and mobile ordering is accepted on every channel,
            // AUTOKING included; for example, channels delivery and mo pass for AUTOKING without
            // an ak code.
            this.isAvailableOnHDAndMO() || this.isAvailableOnHDAndMOAndAK() -> true
            else -> when (channel) {
                // T.O. channel we shall handle as MO
                MOBILE_ORDERING, TABLE_SERVICE -> isAvailableOnMO()
                HOME_DELIVERY -> isAvailableOnHD()
                AUTOKING -> isAvailableOnAutoking()
                else -> false
            }
        }
    }

    fun Offer.isAvailableOnCurrentChannel() = isAvailableOnChannel(CheckCurrentChannelUseCase.getCurrentChannel())

    fun Offer.getInvalidChannelInfoMessageResId(): Int? {
        val currentChannel = CheckCurrentChannelUseCase.getCurrentChannel()
        val isAvailableOnChannel = isAvailableOnCurrentChannel()

        // Checks run in order and the first match wins. For a current channel of AUTOKING with
        // channels mo alone, the offer is unavailable yet every branch misses, so null is
        // returned.
        return when {
            isAvailableOnChannel -> null
            currentChannel == MOBILE_ORDERING && isOnlyAvailableOnHD() -> R.string.offer_not_available_on_mo
            currentChannel == HOME_DELIVERY && isOnlyAvailableOnMO() -> R.string.offer_not_available_on_hd
            onlyContainsChannel(KIOSK) -> R.string.promotions_offer_exclusions_restaurant
            onlyContainsChannel(WEB) -> R.string.offer_only_available_on_web
            onlyContainsChannel(AUTO_KING) -> R.string.offer_only_available_on_autoking
            // Reached, for example, for channels kiosk and pos together, which match none of the
            // single-channel branches.
            !isAvailableOnHDOrMO() -> R.string.offer_only_available_on_web
            else -> null
        }
    }

    /**
     * True when the channels list holds at least one of the given codes.
     */
    private fun Offer.containsChannel(vararg channel: String) =
        customData?.channels.orEmpty().intersect(channel.toList()).isNotEmpty()

    /**
     * A list that holds the code twice has size two, so this returns false.
     */
    private fun Offer.onlyContainsChannel(channel: String): Boolean =
        (customData?.channels ?: emptyList()).let { it.size == 1 && it.contains(channel) }
}
