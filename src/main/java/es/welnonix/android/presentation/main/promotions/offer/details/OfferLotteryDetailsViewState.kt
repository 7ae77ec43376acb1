/*
 * Holds a snapshot of the lottery form screen, which the view model replaces with copies on each
 * change.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import com.belrabex.mo.model.domain.loyalty.Offer

import es.welnonix.android.base.viewModel.AbstractState

data class OfferLotteryDetailsViewState (
    var isInputValid: Boolean,
    var offer: Offer,
    var isSuccess: Boolean,
    var isLoading: Boolean = false
) : AbstractState()
