/*
 * Declares the profile address operations: server-backed add, remove and retag calls that return
 * Completables, a default-address update that returns nothing, local lookups, a stream of the
 * address list, and fetching cities plus a search over the fetched ones.
 */
package es.welnonix.android.data.profile.addresses

import com.belrabex.mo.base.model.IRepository
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.domain.model.homeria.City
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface IProfileAddressesRepository: IRepository {
    fun requestAddAddress(address: AddressPreset): Completable
    fun requestRemoveAddress(id: Int): Completable
    fun requestUpdateSelectedAddress(id: Int)
    fun getAddress(id: Int): AddressPreset?
    fun requestUpdateAddressType(id: Int, placeType: AddressPlace): Completable
    fun getAddressesSubject(): Observable<List<AddressPreset>>
    fun getCities(): Single<List<City>>
    fun searchCity(searchText: String): List<City>
}
