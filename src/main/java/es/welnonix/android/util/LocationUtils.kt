/*
 * Computes distances between coordinates in two ways. One is a haversine formula using
 * Constants.AVERAGE_RADIUS_OF_EARTH. The other is the platform's Location.distanceBetween, in
 * metres. computeRestaurantDistance uses the platform version to set each restaurant's distance in
 * kilometres.
 */
package es.welnonix.android.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.domain.model.belrabex.Restaurant
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUtils {

    fun calculatePreciseDistance(userLat: Double, userLng: Double, destinationLat: Double, destinationLng: Double): Float {
        val R = Constants.AVERAGE_RADIUS_OF_EARTH
        // Both deltas are taken as user minus destination; the sign does not matter because each
        // is only used through a squared sine.
        val latDistance = Math.toRadians(userLat - destinationLat)
        val lonDistance = Math.toRadians(userLng - destinationLng)
        val a = sin(latDistance / 2) * sin(latDistance / 2) +
                (cos(Math.toRadians(userLat))
                        * cos(Math.toRadians(destinationLat))
                        * sin(lonDistance / 2)
                        * sin(lonDistance / 2))
        // c is the central angle in radians and a is the haversine of that angle. The atan2 form
        // keeps c accurate for very small and near-antipodal separations.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        // The result is rounded to a whole number in the radius constant's unit, so 1234.6 becomes
        // 1235.0 and sub-unit precision is lost.
        return Math.round(R * c).toFloat()
    }

    /**
     * Changes the given Restaurant objects in place and returns that same list, not a copy.
     */
    fun computeRestaurantDistance(userLocation: LatLng, restaurants: List<Restaurant>): List<Restaurant> {
        for (restaurant in restaurants) {
            // Dividing by 1000 turns metres into kilometres, so 2350 m is stored as 2.35.
            val distance = computeDistance(userLocation, LatLng(restaurant.latitude.toDouble(), restaurant.longitude.toDouble()))/1000
            restaurant.distance = distance
        }
        return restaurants
    }

    fun computeDistance(pointA: LatLng, pointB: LatLng): Float {
        // distanceBetween writes the distance in metres to results[0] and bearings to the later
        // slots; only index 0 is returned.
        val results = FloatArray(3)
        Location.distanceBetween(pointA.latitude, pointA.longitude,
                pointB.latitude, pointB.longitude, results)
        return results[0]
    }
}
