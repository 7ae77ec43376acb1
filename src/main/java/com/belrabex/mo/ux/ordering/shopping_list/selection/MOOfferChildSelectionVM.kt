/*
 * Drives the screen for choosing one child of an offer. It asks
 * MobileOrderingModule.callbackContract for the children, publishes them through LiveData, keeps
 * the child the user picks, and redeems that child against the parent offer. The _isBusy flag
 * gates both requests: it is set before a call starts and cleared in its success and error
 * callbacks. The expected order is getSelectableOfferChildren, then setSelectedChildOffer, then
 * redeemSelectedOffer.
 */
package com.belrabex.mo.ux.ordering.shopping_list.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.SingleLiveEvent
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferChild
import com.belrabex.mo.ux.ordering.shopping_list.MobileShoppingListVM

internal class MOOfferChildSelectionVM : MobileShoppingListVM() {
    /**
     * Set only through setSelectedChildOffer and read when redeeming; it stays null until a child
     * is picked.
     */
    private var selectedChildOffer: OfferChild? = null

    private val _isBusy: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _onError: SingleLiveEvent<Throwable> = SingleLiveEvent()
    private val _onGetChildOffers: MutableLiveData<List<OfferChild>> = MutableLiveData()

    val isBusy: LiveData<Boolean> get() = _isBusy
    /**
     * Errors from either request go here as one-shot events, so an observer that attaches later
     * does not see an old failure again.
     */
    val onError: SingleLiveEvent<Throwable> get() = _onError
    val onGetChildOffers: LiveData<List<OfferChild>> get() = _onGetChildOffers

    fun getSelectableOfferChildren(offer: Offer) {
        // A call made while another request is in flight is dropped, not queued, so repeated taps
        // send one request.
        if (_isBusy.value != null && _isBusy.value == false) {
            _isBusy.value = true

            MobileOrderingModule.callbackContract
                ?.getOfferChildren(offer.userOffers?.firstOrNull()?.lockId ?: "",
                    {
                        _isBusy.value = false
                        // The busy flag is cleared before the list is published, so observers of
                        // the list see the screen as idle.
                        _onGetChildOffers.value = it
                    }, {
                        _isBusy.value = false
                        _onError.value = it
                    })
        }
    }

    fun redeemSelectedOffer(parentOfferId: String, dismissCallback: (Offer) -> Unit) {
        if (_isBusy.value != null && _isBusy.value == false) {
            _isBusy.value = true

            MobileOrderingModule.callbackContract
                ?.redeemSelectionOfferAndGetResult(parentOfferId,
                    selectedChildOffer?.offerId ?: "",
                    {
                        _isBusy.value = false
                        // The redeemed offer goes straight to the caller's callback rather than
                        // through LiveData.
                        dismissCallback.invoke(it)
                    }, {
                        _isBusy.value = false
                        _onError.value = it
                    })
        }
    }

    fun setSelectedChildOffer(childOffer: OfferChild) {
        selectedChildOffer = childOffer
    }
}
