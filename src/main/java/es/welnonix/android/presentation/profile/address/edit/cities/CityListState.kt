/*
 * Immutable city list state for the city sheet; every update goes through copy.
 */
package es.welnonix.android.presentation.profile.address.edit.cities

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.homeria.City

data class CityListState(val cities: List<City>, val isLoading: Boolean,): AbstractState()
