/*
 * Holds the fixed currency code shared across the business code.
 */
package com.belrabex.mo.business.common

object CommonValues {
    const val CURRENCY = "EUR"
}
