/*
 * Groups an offer's optional settings, such as channels, options, codes, tier, order and colors;
 * every property is nullable and mutable, so readers must handle null for each one.
 */
package com.belrabex.mo.model.domain.loyalty

/**
 * isXmas is a nullable String, unlike the Boolean isDark, so it is read as text rather than as a
 * flag.
 */
data class OfferCustomData(var id: String?,
                           var type: String?,
                           var channels: List<String>?,
                           var add: Add?,
                           var options: List<OfferCustomDataOptions>?,
                           var subtype: String?,
                           var codes: List<OfferCode>?,
                           var isDark: Boolean?,
                           var tier: String?,
                           var order: Int?,
                           var background_color: List<String>?,
                           var text_color: String?,
                           var isXmas: String?
)
