/*
 * Backs the walkthrough intro. It checks whether a logged-in user's server session has expired,
 * and on that path it pushes the stored profile to the Marketing Cloud SDK. It also parses
 * incoming dynamic links and starts a Firebase token check. Every Rx subscription goes into one
 * CompositeDisposable that onCleared clears, so pending work stops when the view model is
 * discarded. The collaborators default to concrete instances but can be passed in.
 */
package es.welnonix.android.presentation.walkthrough

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.business.usecase.CheckFirebaseTokenUseCase
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.manager.DynamicLinksManager
import es.welnonix.android.util.BKPersistentCookieStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class WalkthroughIntroVM(
    private val userRestClient: IUserRestClient = UserRestClient(
        BKPersistentCookieStore(),
        null,
        BKApplication.getStringResource(R.string.generic_error_message)
    ),
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    private val checkFirebaseTokenUseCase: CheckFirebaseTokenUseCase = CheckFirebaseTokenUseCase()
): ViewModel() {

    private val disposable = CompositeDisposable()

    /**
     * The callback gets true only when the server replies not ok with error code 401, and
     * logged-out users get false at once with no request. A failed request goes to printError and
     * never calls the callback.
     */
    fun checkIfSessionExpired(responseCallback: ((Boolean) -> Unit)){
        if(userSessionManager.isUserLoggedIn){
            setSalesforceProfile()

            // The request runs on the io scheduler, and its result comes back on the main thread.
            disposable.add(userRestClient.checkIfSessionExpired(userSessionManager.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    responseCallback(!response.ok && response.error?.code == 401)
                }, {
                    printError(it)
                })
            )
        }
        else{
            responseCallback(false)
        }
    }

    private fun setSalesforceProfile() {
        // Skipped when no id is stored; the id is read again inside the request callback.
        if(!BKApplication.getBKPreferences().salesforceId.isNullOrEmpty()) {
            SFMCSdk.requestSdk { sdk ->
                sdk.identity.setProfileId(BKApplication.getBKPreferences().salesforceId)
                // The registration attributes are written only once this module is handed over and
                // cast to MarketingCloudSdk.
                sdk.mp {
                    onSalesforceSdkReady(it as MarketingCloudSdk)
                }
            }
        }
    }

    private fun onSalesforceSdkReady(sdk: MarketingCloudSdk) {
        // All three attributes go into one editor and are saved by a single commit.
        sdk.registrationManager.edit().apply {
            setAttribute(MC_USER_NAME, BKApplication.getBKPreferences().userName)
            setAttribute(MC_USER_APP, MC_BK_APP)
            setAttribute(MC_USER_EMAIL, BKApplication.getBKPreferences().userEmail)
            commit()
        }
    }

    fun parseDynamicLink(linkReceiver: Activity, successCallback: ((String) -> Unit), errorCallback: ((Throwable) -> Unit)){
        // Both outcomes are passed through unchanged, and the subscription is bound to this view
        // model's lifetime.
        disposable.add(DynamicLinksManager.parseLink(linkReceiver)
            .subscribe({
                successCallback(it)
            },{
                errorCallback(it)
            })
        )
    }

    fun checkFirebaseToken(){
        checkFirebaseTokenUseCase.execute()
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes pending subscriptions but keeps the container usable.
        disposable.clear()
    }

    private fun printError(t: Throwable) {
        BKApplication.notifyDebugWithShortToast(t.message)
        BKApplication.printStackTrace(t)
    }

    companion object {
        // Marketing Cloud registration attribute keys and values
        private const val MC_USER_NAME = "LastName"
        private const val MC_USER_APP = "bkApp"
        private const val MC_BK_APP = "BK_ANDROID"
        private const val MC_USER_EMAIL = "bkEmail"
    }
}
