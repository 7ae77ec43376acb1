package es.welnonix.android.presentation.services.filter

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.ServiceFacility

/**
 * Both fields are mutable and nullable, so every reader must handle null.
 */
data class RestaurantsFilterState(
    var filters: List<ServiceFacility>?,
    var updatedFilter: ServiceFacility?,
) : AbstractState()
