/*
 * Turns remote configuration strings into A/B test variants, and the restaurant confirmation test
 * reads a different remote value depending on whether GPS is enabled and location permission is
 * granted.
 */
package es.welnonix.android.data.abTesting

import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.provider.RemoteValuesProvider

object AbTestingManager {

    fun getOnboardingAbTestVersion(): AbTestVersion {
        val version = RemoteValuesProvider.getDefault().getOnboardingTestVersion()
        return version.toAbTestVersion()
    }

    fun getMOConfirmRestaurantTestVersion(): AbTestVersion {
        val version: String =
            if (LocationService.isGPSEnabledAndPermissionGranted()) {
                RemoteValuesProvider.getDefault().getMOConfirmRestaurantGeolocalizedTestVersion()
            } else {
                RemoteValuesProvider.getDefault().getMOConfirmRestaurantNotGeolocalizedTestVersion()
            }
        return version.toAbTestVersion()
    }

    /**
     * Exact, case-sensitive match on the variant strings, so any unrecognised value, such as "A"
     * in upper case, falls back to B.
     */
    private fun String.toAbTestVersion(): AbTestVersion {
        return when (this) {
            AbTestVersion.A.value -> AbTestVersion.A
            AbTestVersion.B.value -> AbTestVersion.B
            else -> AbTestVersion.B
        }
    }
}
