/*
 * Argument keys, where OFFER_ID carries the parent offer's root id.
 */
@file:JvmName("MultipleChoiceOfferSelectionBottomSheetKt")

package es.welnonix.android.presentation.main.promotions.offer.selection

const val DELIVERY = "delivery"
const val OFFER_ID = "offer_id"
