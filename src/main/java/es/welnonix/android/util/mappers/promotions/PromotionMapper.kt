/*
 * Builds a domain Promotion from a promo-code response, renaming some fields and converting a few
 * of them on the way.
 */
package es.welnonix.android.util.mappers.promotions

import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse
import es.welnonix.android.domain.model.homeria.Promotion

import java.math.BigDecimal

object PromotionMapper {

    /**
     * promoDiscount becomes a Double and newMinPrice a BigDecimal only when present, so a missing
     * value stays null. A null from shouldDiscountAllProducts becomes false, so
     * discountAllProducts is never null. Other fields are copied unchanged, some under new names,
     * such as checkMinPriceAfter into checkMinPrice.
     */
    fun mapPromotion(promoCodeResponse: PromoCodeResponse) =
        Promotion(
            type = promoCodeResponse.promoType,
            merchandisingName = promoCodeResponse.promoName,
            promoDiscount = promoCodeResponse.promoDiscount?.toDouble(),
            maxDiscount = promoCodeResponse.maxDiscount,
            promoProductKeys = promoCodeResponse.promoProductKeys,
            productContainsKey = promoCodeResponse.productContainsKey,
            productSelectedKey = promoCodeResponse.productSelectedKey,
            checkMinPrice = promoCodeResponse.checkMinPriceAfter,
            newMinPrice = promoCodeResponse.newMinPrice?.let { BigDecimal(it) },
            deliveryDiscount = promoCodeResponse.deliveryDiscount,
            excludedProductKeys = promoCodeResponse.productExcludedKey,
            excludedCategoryKeys = promoCodeResponse.categoryExcludedKey,
            discountAllProducts = promoCodeResponse.shouldDiscountAllProducts() ?: false)
}
