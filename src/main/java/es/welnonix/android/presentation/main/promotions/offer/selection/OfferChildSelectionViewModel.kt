/*
 * Backs the child-choice sheet, building on OfferDetailsViewModel's viewState, repository and
 * disposable. setupWithMultipleOffer finds the parent offer in the offers client's current list,
 * registers it and fetches its children, which are kept locally and published as offerChildren.
 * Row taps arrive through childSelectionListener and mark the matching child selected.
 * redeemSelectedOffer then sends that child's id with the parent's lock id, and failures from
 * either request go to setError.
 */
package es.welnonix.android.presentation.main.promotions.offer.selection

import es.welnonix.android.bkcore.loyalty.OffersClient
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferChild
import es.welnonix.android.data.promotions.IPromotionsRepository
import es.welnonix.android.presentation.main.promotions.offer.details.OfferDetailsViewModel

class OfferChildSelectionViewModel : OfferDetailsViewModel() {
    val childSelectionListener = object : OfferChildrenAdapter.OfferChildClickListener {
        override fun onClick(offerId: String) = selectOffer(offerId)
    }

    private lateinit var parentOffer: Offer
    private val children = mutableListOf<OfferChild>()

    /**
     * If the id is not in the cached list, nothing loads, children stay empty and
     * redeemSelectedOffer throws.
     */
    fun setupWithMultipleOffer(offerId: String) {
        getOfferByOid(offerId)?.let { offer ->
            registerOffer(offer)
            fetchOfferChildren(offer)
            parentOffer = offer.copy()
        }
    }

    private fun getOfferByOid(offerId: String): Offer? {
        // Reads only the list the offers client already holds (getAllOffers would start a new
        // fetch on a new, empty subject). If that list has not loaded, the result is null.
        return OffersClient.getInstance().offersSubject.value?.find { offer -> offer.rootOfferId == offerId }
    }

    private fun fetchOfferChildren(offer: Offer) {
        // Uses the first user offer's lock id, or an empty string when there is none.
        disposable.add(
            repository.getOfferChildren(
                userSessionManager.id.toString(),
                offer.userOffers?.firstOrNull()?.lockId ?: ""
            )
                .subscribe(this::updateOfferChildren) { setError(it) }
        )
    }

    fun redeemSelectedOffer(dismissCallback: (offer: Offer) -> Unit) {
        // The flags read here are set by selectOffer on the same objects held in children, since
        // updateOfferChildren publishes that list's elements.
        val selectedOffer = children.firstOrNull { offer -> offer.isSelected }
            ?: throw IllegalStateException("No child offer was selected")
        disposable.add(
            repository.redeemSelectionOfferAndGetResult(
                userSessionManager.id.toString(),
                parentOffer.userOffers?.firstOrNull()?.lockId ?: "",
                selectedOffer.offerId
            )
                .subscribe({ offer -> dismissCallback(offer) }) { setError(it) }
        )
    }

    private fun selectOffer(rootOfferId: String) {
        viewState?.apply {
            value = viewStateModel.apply {
                // apply returns each child itself, so map changes the shared objects in place.
                offerChildren = this@OfferChildSelectionViewModel.children.map { offer ->
                    offer.apply { isSelected = offer.rootOfferId == rootOfferId }
                }
                canProceed = true
            }
        }
    }

    private fun updateOfferChildren(children: List<OfferChild>) {
        // The list is replaced rather than appended to, so a repeated fetch leaves no stale
        // children.
        this.children.clear()
        this.children.addAll(children)

        viewState?.apply {
            value = viewStateModel.apply { offerChildren = children }
        }
    }
}
