/*
 * Converts the multiselection offer-children response into a list of domain OfferChild objects,
 * one per child, by copying each child's fields across under the same names.
 */
package es.welnonix.android.util.mappers.promotions

import com.belrabex.mo.model.domain.loyalty.OfferChild

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response.ChildOfferResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response.OfferChildrenResponse

object OfferChildrenMapper {

    /**
     * Keeps the order of response.children, and an empty children list yields an empty list.
     */
    fun mapChildren(response: OfferChildrenResponse): List<OfferChild> = response.children.map { mapChild(it) }

    /**
     * Copies values as they are, with no defaults or conversions.
     */
    private fun mapChild(response: ChildOfferResponse) =
        OfferChild(
            acquisitionStartDate = response.acquisitionStartDate,
            description = response.description,
            inventoryStatus = response.inventoryStatus,
            max = response.max,
            name = response.name,
            offerId = response.offerId,
            offerType = response.offerType,
            rootOfferId = response.rootOfferId,
            media = response.media
        )
}
