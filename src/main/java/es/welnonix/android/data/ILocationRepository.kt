/*
 * Repository that reports the current map location as a nullable LatLng.
 */
package es.welnonix.android.data

import com.belrabex.mo.base.model.IRepository
import com.google.android.gms.maps.model.LatLng

interface ILocationRepository: IRepository {
    fun getCurrentLocation(): LatLng?
}
