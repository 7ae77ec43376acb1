/*
 * Repository contract that turns an entered address into normalized candidate addresses, emitted
 * once through an RxJava Single.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.search

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.domain.model.belrabex.LocationAddress

import io.reactivex.Single

interface ISearchAddressRepository : IRepository {
    fun getNormalizedAddresses(inputAddress: LocationAddress): Single<List<LocationAddress>>
}
