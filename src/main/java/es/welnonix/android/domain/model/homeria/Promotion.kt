/*
 * Holds the parameters of one promotion: its numeric type, discount amounts and cap, product keys
 * to include or exclude, and a minimum price to apply. Most optional fields default to null.
 */
package es.welnonix.android.domain.model.homeria

import java.math.BigDecimal

class Promotion(
        val type: Int,
        val merchandisingName: String?,
        var promoDiscount: Double? = null,
        val maxDiscount: Double? = null,
        val promoProductKeys: List<String>?,
        val productContainsKey: List<String>? = null,
        val productSelectedKey: List<String>? = null,
        val checkMinPrice: Boolean? = null,
        val newMinPrice: BigDecimal? = null,
        val deliveryDiscount: Double? = null,
        val excludedProductKeys: List<String>? = null,
        val excludedCategoryKeys: List<String>? = null,
        val discountAllProducts: Boolean
)
