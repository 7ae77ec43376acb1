/*
 * Pairs an optional date string with an optional list of codes; both fields are mutable.
 */
package com.belrabex.mo.model.domain.loyalty

data class OfferCode(
        var date: String?,
        var code: List<String>?)
