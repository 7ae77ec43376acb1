/*
 * Carries the address results for the results screen; a null list means none have arrived yet.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.results

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.LocationAddress

data class AddressResultsState(
    var resultsList: List<LocationAddress>?
): AbstractState()
