/*
 * String keys under which arguments are stored and read back. Readers and writers match on the
 * string value, not the constant's name, so each value must stay unique.
 */
package com.belrabex.mo.utils

object MOArgs {
    /**
     * Name and value differ: the key stored is ARG_PRODUCT_ID.
     */
    const val ARG_PRODUCT_KEYNAME = "ARG_PRODUCT_ID"
    const val ARG_ORDER_HAS_ONGOING_ORDER = "ARG_ORDER_HAS_ONGOING_ORDER"
    const val ARG_ORDER_CLOSEST_RESTAURANT = "ARG_ORDER_CLOSEST_RESTAURANT"

    const val ARG_ORDER_PAYMENT_METHODS = "arg_order_payment_methods"
    const val ARG_ORDER_GEOLOCALIZED = "arg_order_geolocalized"
    const val ARG_ORDER_TYPE = "arg_order_type"
    const val ARG_ORDER_TOTAL = "arg_order_total"
    const val PRODUCT_INDEX_TO_EDIT = "product_index_to_edit"

    //Order success
    const val ARG_ORDER_SUCCESS_ID = "arg_order_success_id"
    /**
     * The value is arg_order_success_type, not the constant's name.
     */
    const val ARG_ORDER_SUCCESS_PICKUP_TYPE = "arg_order_success_type"

    const val AK_DETAILS_RETURN_HOME = "ak_details_return_home"

    // Edit Optionals
    const val PRODUCT_EDIT_OPTIONALS            = "product_edit_optionals"
    const val PRODUCT_EDIT_OPTIONALS_MAX_QUANTITY = "product_edit_optionals_max_quantity"
}
