/*
 * Looks up one restaurant's latitude and longitude through the shared restaurants repository. Each
 * list the repository emits is mapped to the coordinates of its first restaurant whose idExcluded
 * equals the given id.
 */
package es.welnonix.android.util

import es.welnonix.android.data.services.ServicesRestaurantsRepository
import io.reactivex.Observable
import kotlin.Pair

object GetRestaurantCoordinates {
    fun execute(id: String): Observable<Pair<Float, Float>> =
            ServicesRestaurantsRepository
                    .getInstance()
                    .restaurants
                    .map { restaurants ->
                        restaurants
                                .filter { it.idExcluded == id }.let {
                                    // If nothing matches, it[0] throws inside map, and RxJava
                                    // passes that to subscribers as onError. If several match,
                                    // only the first is used.
                                    Pair(it[0].latitude, it[0].longitude)
                                }
                    }

}
