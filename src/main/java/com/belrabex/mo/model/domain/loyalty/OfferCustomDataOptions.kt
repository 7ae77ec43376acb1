/*
 * Names one option with a required, fixed name and an optional, mutable id.
 */
package com.belrabex.mo.model.domain.loyalty

data class OfferCustomDataOptions(val name: String,
                                  var id: String?)
