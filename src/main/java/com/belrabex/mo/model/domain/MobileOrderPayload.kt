package com.belrabex.mo.model.domain

import com.belrabex.mo.api.response.MobileOrderProduct

/**
 * Unlike the display models, the list and its products are non-null.
 */
data class MobileOrderPayload(
    val products: List<MobileOrderProduct>
)
