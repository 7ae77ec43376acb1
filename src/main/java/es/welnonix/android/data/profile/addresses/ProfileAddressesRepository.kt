/*
 * Handles profile addresses by pairing a REST client for server calls with a shared
 * AddressesRepository that keeps the local address list and its stream. The remove and retag calls
 * check the response's ok flag and turn a failure into an error carrying the response's error
 * message. They update the local copy only on success, so subscribers of getAddressesSubject see a
 * change only after the server accepts it. Cities are fetched into a local cache that searchCity
 * filters, so getCities must succeed before searches return anything.
 */
package es.welnonix.android.data.profile.addresses

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_address.AddressRestClient
import es.welnonix.android.api.homeria.client_address.IAddressRestClient
import es.welnonix.android.api.homeria.client_address.response.CitiesOverview
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.common.addresses.AddressesRepository
import es.welnonix.android.data.common.addresses.IAddressesRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.domain.model.homeria.City
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.profile.AddressesMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileAddressesRepository(
    private val addressesClient: IAddressRestClient,
    private val sessionManager: ISessionManager
) : AbstractRepository(), IProfileAddressesRepository {

    companion object {
        @Volatile
        private var instance: ProfileAddressesRepository? = null

        /**
         * Double-checked locking: the volatile field and the second null check inside synchronized
         * keep two threads from building two instances, each built with its own REST client and a
         * session manager reading app preferences.
         */
        fun getInstance(): ProfileAddressesRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        val client = AddressRestClient(
                            BKPersistentCookieStore(BKApplication.getBKPreferences()),
                            AutoLoginManager.getAutoLoginBody(),
                            BKApplication.getStringResource(R.string.generic_error_message)
                        )
                        val sessionManager = UserSessionManager(BKApplication.getBKPreferences())
                        instance = ProfileAddressesRepository(client, sessionManager)
                    }
                }
            }
            return instance!!
        }

        /**
         * Also clears the shared AddressesRepository singleton, so the next getInstance builds a
         * repository that picks up a fresh base repository too.
         */
        fun banishInstance() {
            AddressesRepository.banishInstance()
            instance = null
        }
    }

    // classes shortcuts
    private var baseAddressesRepository: IAddressesRepository = AddressesRepository.getInstance()

    // local cities cache
    private val cachedCities = arrayListOf<City>()


    override fun requestAddAddress(address: AddressPreset): Completable {
        return baseAddressesRepository.requestAddAddress(address)
    }

    override fun requestRemoveAddress(id: Int): Completable {
        // The Completable is cold: nothing is deleted until the caller subscribes, and the local
        // list drops the address only when the server reports ok.
        return addressesClient.deleteAddress(id).flatMapCompletable { response ->
            if (response.ok) Completable.complete()
            else Completable.error(Throwable(response.error.message))
        }.doOnComplete {
            baseAddressesRepository.removeLocalAddress(id)
        }
    }

    /**
     * Unlike the other update calls this subscribes by itself and returns nothing; callers learn
     * the outcome only through the base repository, which receives either the new selection or an
     * error.
     */
    override fun requestUpdateSelectedAddress(id: Int) {
        disposable.add(
            addressesClient.setDefaultAddress(sessionManager.id, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.ok) baseAddressesRepository.updateLocalSelectedAddress(id)
                    else baseAddressesRepository.setLocalError(Throwable(response.error.message))
                }, { exception ->
                    baseAddressesRepository.setLocalError(exception)
                })
        )
    }

    override fun getAddress(id: Int): AddressPreset? {
        return baseAddressesRepository.getLocalAddress(id)
    }

    override fun requestUpdateAddressType(id: Int, place: AddressPlace): Completable {
        return addressesClient.editAddressTag(
            sessionManager.id,
            id,
            AddressesMapper.getResponsePlace(place)
        ).flatMapCompletable { response ->
            if (response.ok) Completable.complete()
            else Completable.error(Throwable(response.error.message))
        }.doOnComplete {
            baseAddressesRepository.updateLocalAddressType(id, place)
        }
    }

    override fun getAddressesSubject(): Observable<List<AddressPreset>> {
        return baseAddressesRepository.getAddressesSubject()
    }

    override fun getCities(): Single<List<City>> {
        return addressesClient.getCities(sessionManager.id).flatMap { response ->
            mapCitiesResponse(
                response
            )
        }
    }

    private fun mapCitiesResponse(response: CitiesOverview): Single<List<City>> {
        cachedCities.clear()
        response.cities
            .forEach { cachedCities.add(City(it.name)) }

        // The emitted list is the cache instance itself, so a later getCities call clears and
        // refills a list a subscriber may still hold.
        return Single.just(cachedCities)
    }

    override fun searchCity(searchText: String): List<City> {
        // Case-insensitive substring match over cached cities: "mad" matches "Madrid", an empty
        // text returns every cached city, and before any getCities success the result is empty.
        return cachedCities.filter { it.name.contains(searchText, true) }
    }

}
