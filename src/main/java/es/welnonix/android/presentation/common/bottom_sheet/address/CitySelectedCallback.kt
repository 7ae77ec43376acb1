package es.welnonix.android.presentation.common.bottom_sheet.address

import es.welnonix.android.domain.model.homeria.City

/**
 * Callback that receives the city a user picked, or null.
 */
interface CitySelectedCallback {
    fun onCitySelected(city : City?)
}
