/*
 * Holds the offer screen's progress flags and the loaded localization snapshot; the view model
 * publishes modified copies of it.
 */
package es.welnonix.android.presentation.registeroffer

import com.google.firebase.database.DataSnapshot
import es.welnonix.android.base.viewModel.AbstractState

data class OfferRegisterState(
    var promoCodeRetrived: Boolean,
    var isActivationSuccess: Boolean,
    var localizationsError: Boolean,
    var localizations: DataSnapshot?
) : AbstractState()
