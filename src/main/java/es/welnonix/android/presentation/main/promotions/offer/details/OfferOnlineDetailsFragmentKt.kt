/*
 * Holds shared string constants: the fragment and dialog tags, the intent key for the offer id,
 * and channel names.
 */
@file:JvmName("OfferOnlineDetailsFragmentKt")

package es.welnonix.android.presentation.main.promotions.offer.details

const val TAG: String = "OfferOnlineDetailsFragment"

const val DIALOG_ALREADY_ADDED_TO_CART = "same_offer_dialog"

const val OFFER_ID = "offer_id"

const val WEB: String = "web"

const val DELIVERY: String = "delivery"

const val KIOSK: String = "kiosk"

const val APP: String = "app"

const val POS: String = "pos"
