/*
 * Order result holding the id, a replaceable secure URL, the order type and the pick-up timing.
 */
package com.belrabex.mo.model.domain

data class MobileOrderResult(
    val id: Int,
    var secureUrlToLoad: String?,
    val orderType: MobileOrderingOrderType?,
    val orderPickUpType: MobileOrderPickUpType?
)
