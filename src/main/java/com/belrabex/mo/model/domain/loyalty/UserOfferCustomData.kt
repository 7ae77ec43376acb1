/*
 * Holds an offer's custom data, where every field except the channels list may be null, and
 * converts it into an OfferCustomData.
 */
package com.belrabex.mo.model.domain.loyalty

data class UserOfferCustomData(
    var id: String?,
    var type: String?,
    var channels: List<String>,
    var add: Add?,
    var options: List<OfferCustomDataOptions>?,
    var subtype: String?,
    var codes: List<OfferCode>?,
    var isDark: Boolean?,
    var tier: String?,
    var order: Int?,
    var backgroundColors: List<String>?,
    var textColors: String?,
    var isXmas: String?
) {
    /**
     * Arguments are passed by position, so reordering fields here or in the OfferCustomData
     * constructor can silently swap same-typed values such as id, type and subtype.
     */
    fun toOfferCustomData(): OfferCustomData {
        return OfferCustomData(
            id,
            type,
            channels,
            add,
            options,
            subtype,
            codes,
            isDark,
            tier,
            order,
            backgroundColors,
            textColors,
            isXmas)
    }
}
