/*
 * Holds the argument key shared by the bottom sheet's factory and reader.
 */
@file:JvmName("MOMultipleChoiceOfferSelectionBottomSheetKt")

package com.belrabex.mo.ux.ordering.shopping_list.selection

const val OFFER_KEY = "offer_key"
