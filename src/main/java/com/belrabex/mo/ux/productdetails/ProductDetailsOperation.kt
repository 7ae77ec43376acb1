/*
 * Enumerates seven product-details operation values; no behaviour is attached here.
 */
package com.belrabex.mo.ux.productdetails

enum class ProductDetailsOperation {
    ADD, EDIT, NEXT, EDIT_NESTED, ADD_OFFER, EDIT_OFFER, PROMO_CODE
}
