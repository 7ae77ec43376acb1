package es.welnonix.android.presentation.profile.payment_methods.list

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.payments.IProfileCardsRepository
import es.welnonix.android.data.profile.payments.ProfileCardsRepository
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.CreditCardSource
import es.welnonix.android.domain.model.homeria.PaymentDetails
import es.welnonix.android.presentation.orders.main.select_card.SelectCardState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileCardsVM(
    repository: IProfileCardsRepository = ProfileCardsRepository.getInstance()
) : AbstractViewModel<IProfileCardsRepository, SelectCardState>(repository) {

    init {
        // Seeds a non-null state; setCards copies the current value, and with null the safe call
        // would leave the cards unset.
        viewState.value = SelectCardState(null)
    }

    /**
     * request the cards from the repository
     */
    fun getCards() {
        getCardsWithAction(repository.getCards())
    }

    /**
     * request the deletion of a card from the repository
     */
    fun requestDeleteCard(id: Int, source: CreditCardSource, paymentType: PaymentDetails.PaymentType) {
        // Delete replies with a card list, which replaces the shown cards just as a fetch does.
        getCardsWithAction(repository.deleteCard(id, source, paymentType))
    }

    /**
     * used to update the view state to trigger changes to the UI
     */
    private fun getCardsWithAction(action: Observable<List<CreditCard>>) {
        // Work runs on the io scheduler whatever the operator order; results arrive on the main
        // thread, where setting the LiveData value is allowed.
        disposable.add(
            action
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setCards, this::setError)
        )
    }

    /**
     * update the view state so we can trigger changes on the UI
     */
    private fun setCards(cards: List<CreditCard>)  {
        viewState.value = viewState.value?.copy(
            cards = cards
        )
    }
}
