/*
 * Kinds returned by product classification: ordinary items and promo items.
 */
package com.belrabex.mo.business.promo

enum class ProductType {
    REGULAR,
    PROMO
}
