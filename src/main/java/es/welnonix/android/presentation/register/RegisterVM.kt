/*
 * Drives registration. The form is checked on each input change, the consent and subscription
 * choices are stored, the form and social-link details are forwarded to the repository, and then
 * the register request is sent. Each result is written to viewState, partly through copy and
 * partly by changing the current instance in place. The email from applyFormDetails is held until
 * a register response arrives and is then written into the state.
 */
package es.welnonix.android.presentation.register

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.usecase.ValidateRegistrationInputUseCase
import es.welnonix.android.business.usecase.ValidateRegistrationPasswordUseCase
import es.welnonix.android.data.register.IRegisterRepository
import es.welnonix.android.data.register.RegisterRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegisterVM(
    registerRepository: IRegisterRepository = RegisterRepository.getInstance(),
    private val validateRegistrationInputUseCase: ValidateRegistrationInputUseCase = ValidateRegistrationInputUseCase(),
    private val validateRegistrationPasswordUseCase: ValidateRegistrationPasswordUseCase = ValidateRegistrationPasswordUseCase()
) : AbstractViewModel<IRegisterRepository, RegisterState>(registerRepository) {

    /**
     * Set only by applyFormDetails and read by handleRegister. If no form was applied before
     * sendRegisterRequest, the response writes the initial value into the state.
     */
    private var validUserEmail: String = ""

    init {
        viewState.value = RegisterState(
                isInputValid = false,
                isLegalAccepted = false,
                isNewsletterAccepted = false,
                registerStatus = false,
                registeredUserEmail = validUserEmail,
                isNewsletterDialogShown = false,
                passwordState = RegisterPasswordState.EMPTY_PASSWORD
        )
    }

    fun validateInput(name: String, phone: String, email: String, password: String) {
        // Both use cases run on every call, and copy keeps the other fields. If viewState holds
        // null, it stays null.
        viewState.value = viewState.value?.copy(isInputValid = validateRegistrationInputUseCase.invoke(name, phone, email, password),
                                                passwordState = validateRegistrationPasswordUseCase.invoke(password))
    }

    fun setLegalsValidationStatus(validationStatus: Boolean) {
        val value = viewState.value
        // Changes the current instance in place, then assigns the same object back so that
        // viewState is set again with the new flag.
        value?.apply {
            isLegalAccepted = validationStatus
        }
        viewState.value = value
    }

    fun applySubscriptionSelection(mbkStatus: Boolean, newsStatus: Boolean) {
        val value = viewState.value
        value?.apply {
            isNewsletterAccepted = newsStatus
        }
        viewState.value = value

        // Both flags go to the repository, but only newsStatus is kept in the state.
        repository.applySubscriptionsStatus(mbkStatus, newsStatus)
    }

    fun applyFormDetails(name: String, surname: String, phone: String, mail: String, password: String, inviteCode: String, newsStatus: Boolean) {
        validUserEmail = mail
        repository.applyFormDetails(name, surname, phone, mail, password, inviteCode, newsStatus)
    }

    fun applySocialLinkDetails(socialKey: String, socialUserId: String, socialUserToken: String) {
        repository.applySocialLinkDetails(socialKey, socialUserId, socialUserToken)
    }

    fun sendRegisterRequest() {
        // The request is subscribed on the io scheduler and observed on the main thread. A Boolean
        // result goes to handleRegister and a failure goes to setError. The subscription is added
        // to disposable.
        disposable.add(

            repository.sendRegisterRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { handleRegister(it) },
                    { setError(it) }
                )
        )
    }

    fun shouldRegister(): Boolean {
        // The Elvis operator binds tighter than ||, so each null defaults to false on its own.
        // Example: newsletter declined and dialog not yet shown gives false; after
        // setNewsletterDialogShown it gives true.
        return viewState.value?.isNewsletterAccepted ?: false || viewState.value?.isNewsletterDialogShown ?: false
    }

    fun setNewsletterDialogShown() {
        viewState.value = viewState.value?.copy(isNewsletterDialogShown = true)
    }

    private fun handleRegister(isSuccessful: Boolean) {
        // Stores the email even when isSuccessful is false.
        viewState.value = viewState.value?.copy(registerStatus = isSuccessful, registeredUserEmail = validUserEmail)
    }
}
