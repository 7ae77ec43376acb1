/*
 * Holds one offer's fields as fixed values, except isSelected, which is mutable and defaults to
 * false; as a constructor property it still counts in equals and hashCode.
 */
package com.belrabex.mo.model.domain.loyalty

import es.welnonix.android.api.sessionm.offers.response.Media

data class OfferChild(val acquisitionStartDate: String,
                      val description: String,
                      val inventoryStatus: String,
                      val max: Long,
                      val name: String,
                      val offerId: String,
                      val offerType: String,
                      val rootOfferId: String,
                      val media: List<Media>,
                      var isSelected: Boolean = false)
