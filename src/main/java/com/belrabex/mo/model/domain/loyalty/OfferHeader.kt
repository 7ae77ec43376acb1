/*
 * Acts as a header list entry: its item type comes from the constructor, and getItem returns the
 * same instance.
 */
package com.belrabex.mo.model.domain.loyalty

class OfferHeader(private val headerType: OfferListItemType): OfferListItem{
    override fun getItemType() : OfferListItemType{
        return headerType
    }

    override fun getItem(): OfferHeader {
        return this
    }
}
