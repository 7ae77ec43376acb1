/*
 * Callback a host fragment implements to receive the filters applied in a filter sheet.
 */
package es.welnonix.android.presentation.services.filter

import es.welnonix.android.domain.model.belrabex.ServiceFacility

interface FilterActions {
    fun onApplyFiltersPressed(filters: List<ServiceFacility>)
}
