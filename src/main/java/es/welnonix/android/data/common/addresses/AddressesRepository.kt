/*
 * Keeps the signed-in user's saved addresses in memory and publishes them through a
 * BehaviorSubject. Building the repository starts a fetch on the io scheduler. Its result is
 * handled on the main thread, replaces the list and emits it. Later add, remove, retype and select
 * operations change that same list and re-emit it. One instance is shared through getInstance,
 * which wires the REST client, cookie store and session manager from application preferences.
 */
package es.welnonix.android.data.common.addresses

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_address.AddressRestClient
import es.welnonix.android.api.homeria.client_address.IAddressRestClient
import es.welnonix.android.api.homeria.client_address.response.AddressesListResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.profile.AddressesMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class AddressesRepository(private val addressesClient: IAddressRestClient,
                          private val sessionManager: ISessionManager) : AbstractRepository(), IAddressesRepository {

    /**
     * Replays the latest list to each new subscriber. onError terminates it, and onNext calls
     * after that emit nothing.
     */
    private val addressesSubject: Subject<List<AddressPreset>> = BehaviorSubject.create()
    /**
     * The same list instance is passed to every onNext, so subscribers hold a reference that later
     * in-place changes also alter.
     */
    private var addresses: ArrayList<AddressPreset> = arrayListOf()

    init {
        // Runs during construction, so the first getInstance call already starts the network fetch
        // for sessionManager.id.
        getAddresses()
    }

    companion object {
        @Volatile
        private var instance: AddressesRepository? = null

        fun getInstance(): AddressesRepository {
            // Double-checked locking. The volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads from building two
            // instances.
            return instance ?: synchronized(this) {
                instance ?: run {
                    val cookieStore = BKPersistentCookieStore(BKApplication.getBKPreferences())
                    val addressesClient = AddressRestClient(cookieStore, AutoLoginManager.getAutoLoginBody(),
                        BKApplication.getStringResource(R.string.generic_error_message))
                    val sessionManager = UserSessionManager(BKApplication.getBKPreferences())
                    val repository = AddressesRepository(addressesClient, sessionManager)
                    instance = repository
                    repository
                }
            }
        }

        /**
         * Only drops the reference. The next getInstance builds a new repository, which fetches
         * again.
         */
        fun banishInstance(){
            instance = null
        }
    }

    override fun getAddressesSubject(): Observable<List<AddressPreset>> {
        return addressesSubject
    }

    override fun requestAddAddress(address: AddressPreset): Completable {
        // The mapper may return null, which becomes an error Completable and sends no request.
        return AddressesMapper.mapAddAddressBody(address, sessionManager.id)?.let {
            addressesClient.selectAddress(it).flatMapCompletable {response ->
                if (response.ok) {
                    // The server-assigned addressOid is written to both the preset and its
                    // location address before the preset joins the local list.
                    address.id = response.addressOid
                    address.locationAddress?.id = response.addressOid
                    addLocalAddress(address)
                    Completable.complete()
                } else Completable.error(Throwable(response.error.message))
            }
        } ?: Completable.error(Throwable("Input address was null"))
    }

    override fun getLocalAddress(id: Int): AddressPreset? {
        addresses.forEach {
            if (it.id == id) return it
        }
        return null
    }

    override fun removeLocalAddress(id: Int) {
        var addressToRemove: AddressPreset? = null
        // If several entries share the id, the last one is removed. If none match, remove(null)
        // leaves the list unchanged, but the list is still re-emitted.
        addresses.forEach {
            if (it.id == id) addressToRemove = it
        }
        addresses.remove(addressToRemove)
        addressesSubject.onNext(addresses)
    }

    override fun setLocalError(throwable: Throwable) {
        addressesSubject.onError(throwable)
    }

    override fun updateLocalAddressType(id: Int, place: AddressPlace) {
        addresses.forEach {
            if (it.id == id) it.place = place
        }
        addressesSubject.onNext(addresses)
    }

    override fun updateLocalSelectedAddress(id: Int) {
        addresses.forEach {
            // Every entry is reassigned, so only entries with this id end up selected. An unknown
            // id clears all selections.
            it.selected = it.id == id
        }
        addressesSubject.onNext(addresses)
    }

    private fun getAddresses() {
        // The subscription is kept in the disposable container inherited from AbstractRepository.
        disposable.add(
            addressesClient.listAddresses(sessionManager.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::mapResponse, this::setLocalError)
        )
    }

    private fun mapResponse(responseAddresses: AddressesListResponse) {
        val mappedAddresses = AddressesMapper.mapAddresses(responseAddresses)
        addresses.run {
            clear()
            addAll(mappedAddresses)
        }

        // The list is emitted before the server error is checked, so subscribers get the mapped
        // addresses first and then a terminating error.
        addressesSubject.onNext(addresses)
        responseAddresses.error?.let {
            setLocalError(Throwable(it.message))
        }
    }

    private fun addLocalAddress(address: AddressPreset) {
        addresses.add(address)
        addressesSubject.onNext(addresses)
    }
}
