/*
 * Address store used by callers. It offers a stream of the current list, a remote add returned as
 * a Completable, and local-only lookups and edits that re-emit the list or push an error into the
 * stream.
 */
package es.welnonix.android.data.common.addresses

import com.belrabex.mo.base.model.IRepository
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.homeria.AddressPlace
import io.reactivex.Completable
import io.reactivex.Observable

interface IAddressesRepository: IRepository {
    fun getAddressesSubject(): Observable<List<AddressPreset>>
    fun requestAddAddress(address: AddressPreset): Completable
    fun getLocalAddress(id: Int): AddressPreset?
    fun removeLocalAddress(id: Int)
    fun setLocalError(throwable: Throwable)
    fun updateLocalAddressType(id: Int, place: AddressPlace)
    fun updateLocalSelectedAddress(id: Int)
}
