package com.belrabex.mo.ux.orderdetails

/**
 * A shared constant, so the fragment is always added and looked up with the same tag.
 */
const val ORDER_DETAILS_FRAGMENT_TAG = "orderDetailsFrag"
