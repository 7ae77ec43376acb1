/*
 * Takes a fragment through location setup in two steps: first the fine-location permission, then
 * the device location setting. The outcome is reported to the subclass through onLocationSetup.
 * The permission launcher and the settings launcher both send their results back here, and the
 * result handlers may chain into the settings screen when GPS is still off.
 */
package es.welnonix.android.base.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.presentation.map.LocationService

@SuppressLint("MissingPermission")
abstract class AbstractLocationVerificationFragmentView<VM: AbstractViewModel<*, *>> : AbstractFragmentView<VM>() {

    private lateinit var locationClient: LocationService

    /**
     * registerForActivityResult must run before the fragment is created, which is why these
     * launchers are property initializers.
     */
    private val settingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleEnableGPSResult() }
    private val permissionResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> handlePermissionResult(isGranted)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationClient = LocationService
    }

    /**
     * After the user returns from the settings screen, the current GPS state is reported whatever
     * the user chose.
     */
    private fun handleEnableGPSResult() = onLocationSetup(locationClient.isGPSEnabled())

    private fun handlePermissionResult(isGranted:Boolean){
        // If permission is denied, onLocationSetup is not called at all.
        if (isGranted){
            // With permission granted but GPS off, this reports false, opens the settings screen,
            // and then reports again on return.
            onLocationSetup(locationClient.isGPSEnabled())
            if (!locationClient.isGPSEnabled()) requestEnableGPS()
        }
    }

    private fun requestLocationPermission(){
        permissionResultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun requestEnableGPS(){
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        settingsResultLauncher.launch(intent)
    }

    protected abstract fun onLocationSetup(isSetup: Boolean)

    protected fun isLocationSetup() = locationClient.isGPSEnabledAndPermissionGranted()

    protected fun enableLocation(){
        // Does nothing when permission is granted and GPS is already on.
        if (!locationClient.isLocationPermissionGranted()) requestLocationPermission()
        else if (!locationClient.isGPSEnabled()) requestEnableGPS()
    }

    protected fun sendToLocationSettings(){
        // Unlike enableLocation, this opens the location settings even when GPS is already
        // enabled.
        if (!locationClient.isLocationPermissionGranted()) requestLocationPermission()
        else requestEnableGPS()
    }
}
