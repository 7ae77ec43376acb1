/*
 * Keeps the event-details form's state, with a private allergic-children counter mirrored into
 * viewState as visibilities and a count. Init hides every allergy view with GONE unless
 * BUILD_LOCALE is "SPAIN". In that case the add section shows and the counter controls wait as
 * INVISIBLE. Increment and decrement swap between the add section and the counter controls.
 * applyEventDetails sends the private counter to the repository, not a displayed string.
 */
package es.welnonix.android.presentation.forms.common.event_details

import android.view.View
import es.welnonix.android.api.Constants
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.forms.IRestaurantFormRepository
import java.util.Calendar

class FormEventDetailsVM (formRepository: IRestaurantFormRepository, private val formType: String) :
    AbstractViewModel<IRestaurantFormRepository, FormEventDetailsState>(formRepository) {

    /**
     * This is the count that applyEventDetails sends, and each change is copied into
     * allergicCountValue.
     */
    private var allergicCount = 0

    init {

        val visibleAllergic = Constants.BUILD_LOCALE == "SPAIN"
        if (visibleAllergic)
            allergicCount = 0

        viewState.value = FormEventDetailsState (

            isInputValid = false,

            allergicImageVisibility = getValueVisible(visibleAllergic, View.VISIBLE, View.GONE),
            allergicTextVisibility = getValueVisible(visibleAllergic, View.VISIBLE, View.GONE),
            allergicAddSectionVisibility = getValueVisible(visibleAllergic, View.VISIBLE, View.GONE),
            allergicIncrementVisibility = getValueVisible(visibleAllergic, View.INVISIBLE, View.GONE),
            allergicDecrementVisibility = getValueVisible(visibleAllergic, View.INVISIBLE, View.GONE),
            allergicCountVisibility = getValueVisible(visibleAllergic, View.INVISIBLE, View.GONE),
            allergicCountValue = 0
        )
    }

    /**
     * Returns visibleValue when the allergy block is enabled, else goneValue, so on a non-SPAIN
     * build every allergy view gets View.GONE.
     */
    private fun getValueVisible(visible: Boolean, visibleValue: Int, goneValue: Int): Int {
        return if (visible) visibleValue else goneValue
    }

    /**
     * Going from 0 to 1 swaps the add section for the visible counter controls. The copy keeps
     * isInputValid, and if viewState holds no value the counter still rises but no state is
     * posted.
     */
    fun incrementAllergicChildren() {
        allergicCount++
        viewState.value = viewState.value?.copy(
            allergicAddSectionVisibility = View.INVISIBLE,
            allergicIncrementVisibility = View.VISIBLE,
            allergicDecrementVisibility = View.VISIBLE,
            allergicCountVisibility = View.VISIBLE,
            allergicCountValue = allergicCount
        )
    }

    /**
     * Reaching 0 brings back the add section and hides the counter controls as INVISIBLE, so they
     * keep their space. Any other result keeps the controls visible.
     */
    fun decrementAllergicChildren() {
        allergicCount--
        val isAllergicCountZero = allergicCount == 0
        viewState.value = viewState.value?.copy(
            allergicAddSectionVisibility = if (isAllergicCountZero) View.VISIBLE else View.INVISIBLE,
            allergicIncrementVisibility = if (isAllergicCountZero) View.INVISIBLE else View.VISIBLE,
            allergicDecrementVisibility = if (isAllergicCountZero) View.INVISIBLE else View.VISIBLE,
            allergicCountVisibility = if (isAllergicCountZero) View.INVISIBLE else View.VISIBLE,
            allergicCountValue = allergicCount
        )
    }

    /**
     * Only date, time and the allergy amount decide validity. amountAllergyChildren must be an
     * integer string, because toInt throws NumberFormatException otherwise.
     */
    fun validateInput(date: String, time: String, amountChildren: String, amountAdults: String, amountAllergyChildren: String) {
        viewState.value = viewState.value?.copy( isInputValid =
            date.isNotEmpty() && time.isNotEmpty() && ValuesValidation.validateAllergyChildrenAmount(amountAllergyChildren.toInt()))
    }

    /**
     * Both amounts must be integer strings. The repository takes adults before children.
     */
    fun applyEventDetails(calendar: Calendar, amountChildren: String, amountAdults: String) {
        val iAmountChildren = amountChildren.toInt()
        val iAmountAdults = amountAdults.toInt()
        repository.applyEventDetails(calendar, iAmountAdults, iAmountChildren, allergicCount )
    }

    val restaurantPhone: String?
        get() = repository.getRestaurantData()?.phone

}
