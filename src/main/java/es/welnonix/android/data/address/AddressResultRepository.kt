/*
 * Sends an address the user entered to the address REST client and returns the normalized
 * candidate addresses the server suggests. The request body combines the input address with the
 * current session id. A response not flagged ok becomes an error Single carrying the server's
 * message. getInstance lazily builds one shared instance, wired to a client that keeps cookies in
 * app preferences and to a session manager backed by the same preferences.
 */
package es.welnonix.android.data.address

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_address.AddressRestClient
import es.welnonix.android.api.homeria.client_address.IAddressRestClient
import es.welnonix.android.api.homeria.client_address.body.NewAddressBody
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.common.normalize_address_fragments.search.ISearchAddressRepository
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.profile.AddressesMapper

import io.reactivex.Single

class AddressResultRepository(private val addressesClient: IAddressRestClient, private val sessionManager: ISessionManager) : AbstractRepository(), ISearchAddressRepository {
    override fun getNormalizedAddresses(inputAddress: LocationAddress): Single<List<LocationAddress>> {
        // The session id is read on every call, so the body uses whoever is signed in at call
        // time, not at construction time.
        val body: NewAddressBody = AddressesMapper.mapAddressForNormalizedResults(inputAddress, sessionManager.id)
        // Only an ok response is mapped to a list. Otherwise the server error message becomes the
        // Throwable's message.
        return addressesClient.newAddress(body).flatMap { addressesResponse ->
            if (addressesResponse.getOk()) Single.just(AddressesMapper.mapLNormalizedAddresses(addressesResponse)) else Single.error(Throwable(addressesResponse.getError().getMessage()))
        }
    }

    companion object {
        @Volatile
        private var instance: AddressResultRepository? = null

        fun getInstance(): AddressResultRepository {
            // Same double-checked locking as the other repositories; nothing in this class clears
            // the instance once it is built.
            return instance ?: synchronized(this) {
                instance ?: run {
                    // The auto-login body and the generic error string are read once, here, and
                    // handed to the client for this instance's lifetime.
                    val localAddressesClient: IAddressRestClient = AddressRestClient(BKPersistentCookieStore(BKApplication.getBKPreferences()), AutoLoginManager.getAutoLoginBody(), BKApplication.getStringResource(R.string.generic_error_message))
                    val localSessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences())
                    AddressResultRepository(localAddressesClient, localSessionManager).also { instance = it }
                }
            }
        }
    }
}
