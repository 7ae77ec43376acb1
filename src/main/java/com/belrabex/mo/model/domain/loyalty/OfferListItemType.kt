/*
 * Lists the kinds of list entries: affordable and unaffordable offers, a header for each of those
 * groups, and a separate Xmas kind.
 */
package com.belrabex.mo.model.domain.loyalty

enum class OfferListItemType{
    AFFORDABLE_OFFER,

    UNAFFORDABLE_OFFER,

    AFFORDABLE_OFFER_HEADER,

    UNAFFORDABLE_OFFER_HEADER,

    XMAS_OFFER
}
