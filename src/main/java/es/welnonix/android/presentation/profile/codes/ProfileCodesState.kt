/*
 * Screen state for the promo codes list: the user's codes, null until the first load.
 */
package es.welnonix.android.presentation.profile.codes

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.UserPromoCode

data class ProfileCodesState(var promoCodes: List<UserPromoCode>?) : AbstractState()
