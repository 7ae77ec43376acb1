/*
 * Loads the user's saved cards from the repository and keeps them, including which card is
 * selected, in the state's cards LiveData. getCards fetches by the user's external id on the io
 * scheduler, delivers results on the main thread and sends failures to setError.
 * updateSelectedCard changes the selection flags and republishes the list.
 */
package com.belrabex.mo.ux.ordering.select_card

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.response.MobileOrderCard
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.data.cards.MobileOrderCardsRepository
import com.belrabex.mo.data.cards.MobileOrderCardsRepositoryContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MobileOrderSelectCardVM(
    override val repository: MobileOrderCardsRepositoryContract = MobileOrderCardsRepository.getInstance()
) : AbstractViewModel<MobileOrderCardsRepositoryContract, SelectCardState>(repository) {

    override fun getInitialViewState() = SelectCardState(
        MutableLiveData()
    )

    fun getCards() {
        disposable.add(
            repository.getCards(MobileOrderingModule.callbackContract.getUserExternalId())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(this::setCards, {
                    setError(it)
                })
        )
    }

    fun updateSelectedCard(id: Int) {
        val value = viewState.cards.value
        // Selection is recomputed across the whole list. With ids 3, 5 and 7 and id 5, only card 5
        // ends up selected, and with an unknown id none is selected. The cards are changed in
        // place.
        value?.forEach { card ->
            card.isSelected = card.id == id
        }
        // Re-setting the same list makes the observers fire, so the adapter redraws with the new
        // flags.
        setCards(value!!)
    }

    /**
     * LiveData.value must be set on the main thread. getCards results are delivered there.
     */
    private fun setCards(cards: List<MobileOrderCard>) {
        viewState.cards.value = cards
    }

}
