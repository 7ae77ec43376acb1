/*
 * Enumerates three product types, SINGLE, COMBO and HIYW, without behaviour.
 */
package com.belrabex.mo.ux.productdetails

enum class ProductType {
    SINGLE, COMBO, HIYW
}
