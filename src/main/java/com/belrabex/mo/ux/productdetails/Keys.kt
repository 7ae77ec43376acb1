/*
 * Gathers the string keys that product-detail screens use to put and read intent extras and
 * fragment arguments. A sender and its receiver must use the same constant, because a mismatched
 * key simply yields no value. Only the three ARG_INFO and ARG_MODIFY keys use their own names as
 * values.
 */
package com.belrabex.mo.ux.productdetails

object Keys {
    const val EXTRA_PRODUCT_GROUP_ID = "product_group_id_extra"
    const val EXTRA_PRODUCT_ID = "product_id_extra"
    const val EXTRA_PRODUCT_TYPE = "product_type_extra"
    const val EXTRA_PRODUCT = "product_extra"
    const val EXTRA_EDIT_PRODUCT_INDEX = "product_edit_id_extra"
    const val EXTRA_SIZE_ID = "size_id_extra"
    const val EXTRA_STORE_ID = "store_id_extra"
    const val EXTRA_OFFER_ID = "offer_id_extra"
    const val EXTRA_IS_MO_ONBOARDING_FLOW = "is_mo_onboarding_flow"
    const val ARG_INFO_INGREDIENTS = "ARG_INFO_INGREDIENTS"
    const val ARG_INFO_ALLERGENS = "ARG_INFO_ALLERGENS"
    const val ARG_MODIFY_INGREDIENTS = "ARG_MODIFY_INGREDIENTS"
    const val EXTRA_OPERATION_TYPE = "operation_type_extra"
    const val EXTRA_PRODUCT_IS_PROMO = "product_is_promo"
    const val ARG_PRODUCT_WAS_ADDED = "product_was_added"
    const val EXTRA_SECTION_KEY = "section_key_extra"
    const val EXTRA_MODIFIER = "product_modifier"
}
