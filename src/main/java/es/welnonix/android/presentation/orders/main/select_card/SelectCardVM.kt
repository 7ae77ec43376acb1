/*
 * Loads the user's cards and checks for an ongoing order through IOrderMainRepository, running
 * each request on the io scheduler and delivering its result on the main thread. The view state
 * holds the card list, and hasCurrentOrder carries a single yes-or-no answer that the fragment
 * observes once per tap and then consumes.
 */
package es.welnonix.android.presentation.orders.main.select_card

import androidx.lifecycle.MutableLiveData

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.orders.main.IOrderMainRepository
import es.welnonix.android.data.orders.main.OrderMainRepository
import es.welnonix.android.domain.model.homeria.CreditCard

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectCardVM private constructor(repository: IOrderMainRepository) : AbstractViewModel<IOrderMainRepository, SelectCardState>(repository) {

    /**
     * Starting with a null card list lets the fragment tell "still loading" apart from an empty
     * list.
     */
    init {
        viewState.value = SelectCardState(null)
    }

    /**
     * This is a var because consumeHasCurrentOrderFlag replaces the whole instance rather than
     * only clearing its value.
     */
    var hasCurrentOrder: MutableLiveData<Boolean> = MutableLiveData()

    constructor(): this(OrderMainRepository.getInstance())

    fun getCards(isUniversalPayment: Boolean) {
        disposable.add(
            repository
                .getCards(isUniversalPayment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    this::setCards,
                    { error -> setError(error) }
                )
        )
    }

    fun consumeHasCurrentOrderFlag() {
        // Observers stay attached to the old instance, and the new one has none, so the null set
        // next reaches no one.
        hasCurrentOrder = MutableLiveData()
        hasCurrentOrder.value = null
    }

    fun checkHasCurrentOrder() {
        disposable.add(
            repository
                .checkExistingOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        hasCurrentOrder.value = it
                    },
                    {
                        // On failure, treat it as having no current order
                        hasCurrentOrder.value = false
                    }
                )
        )
    }

    /**
     * Flags change in place on the existing CreditCard objects, for example ids 3, 5 and 7 with id
     * 5 leave only card 5 pre-selected, and the copy then emits a new state so observers redraw.
     */
    fun preSelectCard(id: Int) {
        // Make sure that the card is pre-selected
        val cards = viewState.value?.cards
        cards?.forEach {
            it.isPreSelected = it.id == id
        }
        // With no cards loaded, nothing is emitted.
        cards?.let { viewState.value = viewState.value?.copy(cards = it) }
    }

    /**
     * Same in-place pattern as preSelectCard, but it sets isSelected, which only setCardForPayment
     * triggers after confirmation.
     */
    fun updateSelectedCard(id: Int) {
        // Make sure that the card is selected
        val cards = viewState.value?.cards
        cards?.forEach {
            it.isSelected = it.id == id
        }
        cards?.let { viewState.value = viewState.value?.copy(cards = it) }
    }

    /**
     * Copying keeps the other fields of the current state and replaces only the list.
     */
    private fun setCards(cards: List<CreditCard>) {
        viewState.value = viewState.value?.copy(cards = cards)
    }
}
