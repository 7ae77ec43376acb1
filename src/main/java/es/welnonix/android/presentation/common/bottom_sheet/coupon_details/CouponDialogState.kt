/*
 * Mutable sheet state: the loaded coupon, or null, and whether the add button shows.
 */
package es.welnonix.android.presentation.common.bottom_sheet.coupon_details

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Coupon

data class CouponDialogState(
    var currentCoupon: Coupon? = null,
    var btnAddVisibility: Boolean = true
): AbstractState()
