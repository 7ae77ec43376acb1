/*
 * Holds the header's crowns text and activated-offers text, both mutable.
 */
package es.welnonix.android.usecase

data class HeaderOffersData(var crownsText: String, var numberText: String)
