/*
 * Backs a lottery offer form: it finds the offer in the offers client's cached list, checks the
 * entered fields and sends them to the offers client. Every step replaces the view state with a
 * copy, so the state set in init must exist first. The offer lookup should come before submission,
 * because submission reads the offer's id and name from the state. The request runs on the IO
 * scheduler, and its result updates isLoading, isSuccess or the error on the main thread.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferSubtype

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.data.promotions.IPromotionsRepository
import es.welnonix.android.data.promotions.PromotionsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OfferLotteryDetailsViewModel(
    private val offersClient: IOffersClient = OffersClient.getInstance()
) : AbstractViewModel<IPromotionsRepository, OfferLotteryDetailsViewState>(PromotionsRepository.instance) {
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences())

    init {
        // Starts with NO_OFFER and invalid input so that the later copy calls have a non-null
        // state to update; on a null state each safe copy would just keep null.
        viewState.value = OfferLotteryDetailsViewState(isInputValid = false, offer = Offer.NO_OFFER, isSuccess = false)
    }

    fun getUserEmail() = userSessionManager.email

    /**
     * Returns null if the cached list is absent or has no offer with this id, and then leaves the
     * offer in the state unchanged.
     */
    fun getOfferById(offerId: String): Offer? {
        val offer = offersClient.offersSubject.getValue()
            ?.firstOrNull { it.rewardStoreOfferId == offerId }

        if (offer != null) {
            viewState.value = viewState.value?.copy(offer = offer)
        }
        return offer
    }

    fun validateInput(
        email: String,
        name: String,
        surname: String,
        address: String,
        flat: String,
        postalCode: String,
        city: String,
        province: String,
        phoneNumber: String
    ) {
        // True only when all nine fields are non-empty and the phone passes validatePhone; for
        // example, an empty flat field gives false whatever the phone holds.
        viewState.value = viewState.value?.copy(
            isInputValid = isInputFilled(
                email,
                name,
                surname,
                address,
                flat,
                postalCode,
                city,
                province,
                phoneNumber
            ) && ValuesValidation.validatePhone(phoneNumber)
        )
    }

    private fun isInputFilled(
        email: String,
        name: String,
        surname: String,
        address: String,
        flat: String,
        postalCode: String,
        city: String,
        province: String,
        phoneNumber: String
    ): Boolean {
        // Tests only for emptiness, so values made only of spaces count as filled.
        return name.isNotEmpty() && surname.isNotEmpty() && phoneNumber.isNotEmpty() && email.isNotEmpty() && address.isNotEmpty() && flat.isNotEmpty() && postalCode.isNotEmpty() && city.isNotEmpty() && province.isNotEmpty()
    }

    fun submitLotteryOffer(
        email: String,
        name: String,
        surname: String,
        address: String,
        number: String,
        postalCode: String,
        city: String,
        province: String,
        phoneNumber: String
    ) {
        // Sets loading before the request is built, so the view can show progress while the call
        // is in flight; an empty offer id is sent if the state holds no offer.
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(
            offersClient.submitLotteryOfferForm(
                userSessionManager.id.toString(),
                viewState.value?.offer?.rewardStoreOfferId ?: "",
                email,
                name,
                surname,
                address,
                number,
                postalCode,
                city,
                province,
                phoneNumber,
                OfferSubtype.SORTEO.name,
                viewState.value?.offer?.name
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.value = viewState.value?.copy(isSuccess = true, isLoading = false)
                    },
                    {
                        // Failure clears loading but leaves isSuccess false, then hands the
                        // throwable to setError.
                        viewState.value = viewState.value?.copy(isLoading = false)
                        setError(it)
                    }
                )
        )
    }
}
