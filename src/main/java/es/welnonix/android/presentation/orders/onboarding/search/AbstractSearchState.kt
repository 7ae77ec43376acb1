/*
 * Holds the search form's state: which fields have input, whether the mandatory ones are complete,
 * and what the search button shows. Adding a field or modifying input recomputes the mandatory
 * flag, and removing a field clears it. Removing or modifying also resets the button to SEARCH.
 */
package es.welnonix.android.presentation.orders.onboarding.search

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.viewModel.AbstractState

abstract class AbstractSearchState(
    var inputFields: HashSet<SearchFieldEnum> = HashSet(),
    var areMandatoryFilledIn: Boolean = false,
    var btnSearchState: ButtonSearchState = ButtonSearchState.SEARCH
) : AbstractState() {

    fun addField(searchFieldEnum: SearchFieldEnum, zipCode: String = "") {
        inputFields.add(searchFieldEnum)
        // The flag is true only once all four enum fields have been added and the postcode passes
        // the country check.
        areMandatoryFilledIn = areInputsFilledIn() && isPTZipCodeValid(zipCode)
    }

    private fun isPTZipCodeValid(zipCode: String): Boolean {
        return when {
            BKApplication.isSpain() -> true
            // Portuguese postcodes must be four digits, a hyphen and three digits: "1000-001"
            // passes, "1000001" does not. For any other country the flag never becomes true.
            BKApplication.isPortugal() -> zipCode.matches(Regex("\\d{4}-\\d{3}"))
            else -> false
        }
    }

    fun removeField(searchFieldEnum: SearchFieldEnum) {
        inputFields.remove(searchFieldEnum)
        areMandatoryFilledIn = false
        btnSearchState = ButtonSearchState.SEARCH
    }

    fun modifyField(zipCode: String = "") {
        areMandatoryFilledIn = areInputsFilledIn() && isPTZipCodeValid(zipCode)
        btnSearchState = ButtonSearchState.SEARCH
    }

    private fun areInputsFilledIn(): Boolean {
        return inputFields.containsAll(SearchFieldEnum.values().toList())
    }

    enum class SearchFieldEnum {
        STREET, NUMBER, POSTCODE, CITY
    }

    enum class ButtonSearchState(val actionName: String) {
        /**
         * Both labels are read from resources through the application context when the enum is
         * first loaded.
         */
        CONTINUE(
            BKApplication.getAppContext()
                .getString(R.string.address_button_state_continue)
        ),
        SEARCH(
            BKApplication.getAppContext()
                .getString(R.string.address_button_state_search)
        )
    }
}
