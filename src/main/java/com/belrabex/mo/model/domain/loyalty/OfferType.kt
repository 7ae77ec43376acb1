/*
 * Maps offer types to text forms; PRODUCT's typeName is add, not its own name.
 */
package com.belrabex.mo.model.domain.loyalty

enum class OfferType(val typeName: String) {
    FIXED(typeName = "fixed"),
    PRODUCT(typeName = "add"),
    SELECTION(typeName = "selection");
}
