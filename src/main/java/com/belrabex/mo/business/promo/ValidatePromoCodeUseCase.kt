/*
 * A code is valid only when it is non-null and contains at least one non-whitespace character.
 */
package com.belrabex.mo.business.promo

object ValidatePromoCodeUseCase {
    fun isValid(promoCode: String?): Boolean =
        !promoCode.isNullOrBlank()
}
