/*
 * Distinct integer codes kept in one place; a repeated value would make two codes equal in any
 * comparison.
 */
package com.belrabex.mo.utils

object MobileOrderNavigationCodes {
    const val ONBOARDING = 600
    const val ONBOARDING_MO_SUCCESS = 700
    const val ORDER_MO_SUCCESS = 503
    const val ORDER_MO_AK_SUCCESS = 900
    const val ORDER_MO_AK_RETURN = 980
    const val ADD_PRODUCT_RESULT = 701
    const val ADD_PROMO_PRODUCT_RESULT = 998
}
