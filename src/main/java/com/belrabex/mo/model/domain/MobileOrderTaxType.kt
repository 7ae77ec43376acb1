/*
 * Tax kinds an order may carry; SUGAR_TAX is the sole constant.
 */
package com.belrabex.mo.model.domain

enum class MobileOrderTaxType { SUGAR_TAX }
