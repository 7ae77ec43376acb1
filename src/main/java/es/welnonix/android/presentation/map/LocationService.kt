/*
 * Singleton that checks location permissions and GPS state, answers one-off location queries and
 * runs continuous fused location updates. Callers register a LocationProviderListener, call
 * observeNewCoordinates, and finish with stopObservingCoordinates. Updates arrive on the main
 * looper and are stored in currentLocation. The listener is only told that a location arrived,
 * without the coordinates, and callers read them through attemptToGetCurrentLocation. All state
 * lives in this object, so only one subscription and one listener exist at a time.
 */
package es.welnonix.android.presentation.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.BKApplication
import es.welnonix.android.provider.RemoteValuesProvider

object LocationService {
    private const val ERROR_PERMISSION = "Permissions need to be added."
    private const val ERROR_CALLBACK_ALREADY_ADDED =
        "Location Callback listener already added. First stop it then call it again."

    /**
     * Built once, when the object is first used, so the refresh interval from RemoteValuesProvider
     * is read only at that moment.
     */
    private val locationRequest =
        LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            RemoteValuesProvider.getDefault().getLocationRefreshFrequency()
        )
            .setWaitForAccurateLocation(false)
            .build()
    private var locationCallback: LocationCallback? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var listener: LocationProviderListener? = null
    /**
     * Holds the latest coordinate from the update callback. stopObservingCoordinates does not
     * reset it, so it keeps the last received value.
     */
    private var currentLocation: LatLng? = null

    private val locationManager =
        BKApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Both fine and coarse permissions must be granted. Either one alone gives false.
     */
    fun isLocationPermissionGranted(): Boolean {
        return ActivityCompat.checkSelfPermission(
            BKApplication.getAppContext(),
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(
                    BKApplication.getAppContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun isGPSEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isGPSEnabledAndPermissionGranted(): Boolean {
        return isLocationPermissionGranted() && isGPSEnabled()
    }

    @SuppressLint("MissingPermission")
    fun attemptToGetCurrentLocation(): LatLng? {
        if (isLocationPermissionGranted()) {
            // A cached update takes priority over the providers' last known fixes, even after
            // observation has stopped.
            return currentLocation ?: getLastLocation()
        }
        return null
    }

    // Picks the most accurate last known location among the enabled providers.
    @SuppressLint("MissingPermission")
    private fun getLastLocation(): LatLng? {

        var bestLocation: Location? = null

        val providers = locationManager.getProviders(true)
        for (provider in providers) {
            val location = locationManager.getLastKnownLocation(provider) ?: continue
            // A smaller accuracy value means a tighter radius. With fixes of 40 m and then 12 m,
            // the 12 m fix is kept.
            if (bestLocation == null || location.accuracy < bestLocation!!.accuracy) {
                bestLocation = location
            }
        }
        return if (bestLocation != null) LatLng(bestLocation.latitude, bestLocation.longitude) else null
    }

    @SuppressLint("MissingPermission")
    fun observeNewCoordinates() {
        // Errors are reported only to the listener, so setLocationUpdateListener must be called
        // first or failures pass silently.
        if (!isLocationPermissionGranted()) {
            listener?.onError(ERROR_PERMISSION)
            return
        }

        // A second call while already subscribed is refused instead of adding a second callback.
        if (locationCallback != null) {
            listener?.onError(ERROR_CALLBACK_ALREADY_ADDED)
            return
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(
            BKApplication.getAppContext()
        )
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // The listener is notified even when lastLocation is null. In that case
                // currentLocation keeps its previous value.
                locationResult.lastLocation?.longitude?.let { longitude ->
                    locationResult.lastLocation?.latitude?.let { latitude ->
                        currentLocation =
                            LatLng(latitude, longitude)
                    }
                }
                listener?.onLocationReceived()
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                super.onLocationAvailability(locationAvailability)
                listener?.onLocationAvailability(locationAvailability.isLocationAvailable)
            }
        }

        locationCallback?.let {
            // Callbacks are delivered on the main looper, so the listener methods run on the UI
            // thread.
            fusedLocationClient?.requestLocationUpdates(locationRequest, it, Looper.getMainLooper())
        }
    }

    fun stopObservingCoordinates() {
        locationCallback?.let {
            fusedLocationClient?.removeLocationUpdates(it)
        }
        locationCallback = null
        // Because the listener is cleared here, it must be set again before the next
        // observeNewCoordinates call.
        listener = null
    }

    fun setLocationUpdateListener(listener: LocationProviderListener?) {
        this.listener = listener
    }
    interface LocationProviderListener {
        fun onLocationReceived()
        fun onLocationAvailability(isAvailable: Boolean)
        fun onError(message: String)
    }
}
