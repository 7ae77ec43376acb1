/*
 * Validates fiscal code and billing name input, and joins them into one string.
 */
package es.welnonix.android.presentation.orders.main.sumup.nif

import androidx.lifecycle.ViewModel

import es.welnonix.android.business.validation.ValuesValidation

class FiscalCodeInputViewModel : ViewModel() {
    fun validateInput(
        nif: String,
        billName: String,
    ): Boolean {
        // An empty fiscal code skips this name check, so validateFiscalCode alone decides.
        if (nif.isNotEmpty() && billName.isEmpty()) {
            return false
        }
        return ValuesValidation.validateFiscalCode(nif)
    }

    fun getFinalOutput(
        nif: String,
        billName: String,
    ): String {
        // For example "A" and "B" become "A / B".
        return "$nif / $billName"
    }
}
