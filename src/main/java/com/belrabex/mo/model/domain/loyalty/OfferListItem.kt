/*
 * Lets one list mix entries: each entry reports its OfferListItemType and yields an OfferListItem
 * from getItem.
 */
package com.belrabex.mo.model.domain.loyalty

interface OfferListItem {
    fun getItemType(): OfferListItemType
    fun getItem() : OfferListItem
}
