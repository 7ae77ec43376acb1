package com.belrabex.mo.usecase.maps

import android.content.Intent
import android.net.Uri

/**
 * Directions to a point: opens Google Maps when installed, otherwise the browser, on the route to
 * the given coordinates.
 */
class GoogleMapsIntentProvider {

    operator fun invoke(latitude: Float, longitude: Float): Intent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude")
        )
}
