/*
 * Error for a rejected promo code; its message is the generic error subtitle, looked up when
 * constructed.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

class PromoCodeInvalidException : Throwable(
    MobileOrderingModule.getStringById(R.string.generic_error_message_subtitle)
)
