/*
 * Named category kinds, each carrying a three-letter string code.
 */
package com.belrabex.mo.model.domain.loyalty

enum class OfferCategoryType(val value: String) {
    AMAZON("AMZ"), CHRISTMAS("NVD"),  EXCLUSIVE_TO_YOU("MAB")
}
