/*
 * Pairs the sauce options with whether a sauce is currently chosen. Both fields are mutable.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment

import com.belrabex.mo.api.response.MobileOrderProduct

data class SaucesState(
    var hasSauce: Boolean,
    var sauces: List<MobileOrderProduct>,
)
