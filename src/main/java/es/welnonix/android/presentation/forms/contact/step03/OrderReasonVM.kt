/*
 * Backs the order-reason step of the contact form. It seeds an empty, invalid state, passes a
 * chosen reason to the form repository, and reports login status from the stored preferences.
 */
package es.welnonix.android.presentation.forms.contact.step03

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.ContactReason

class OrderReasonVM (
    val formRepository: IRestaurantFormRepository,
) : AbstractViewModel<IRestaurantFormRepository, OrderReasonState>(formRepository) {

    private val userSessionManager = UserSessionManager(BKApplication.getBKPreferences())

    init {
        // The state starts invalid and with no reasons, and nothing in this class changes it
        // afterwards.
        viewState.value = OrderReasonState(
            isInputValid = false,
            orderReasons = listOf()
        )
    }

    fun applyOrderTypeContactReason(reason: ContactReason) {
        repository.applyContactReasonDetails(reason)
    }

    fun isUserLoggedIn() : Boolean = userSessionManager.isUserLoggedIn
}
