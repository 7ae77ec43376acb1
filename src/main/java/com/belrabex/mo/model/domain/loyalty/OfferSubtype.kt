/*
 * Maps each offer subtype to its text form in typeName; for example, PASSCODE_PRODUCT carries
 * pass-producto.
 */
package com.belrabex.mo.model.domain.loyalty

enum class OfferSubtype(val typeName: String) {
    MERCHANT(typeName = "merchant"),
    PASSCODE_MERCHANT(typeName = "pass-merchant"),
    PASSCODE_PRODUCT(typeName = "pass-producto"),
    SORTEO(typeName = "sorteo");
}
