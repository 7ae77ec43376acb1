/*
 * Sends the user's push token to the extras service and reports whether the app may post
 * notifications. The token request runs on the io scheduler and delivers on the main thread. Its
 * subscription is held in a CompositeDisposable that onCleared clears, so a pending request is
 * dropped when the ViewModel is destroyed.
 */
package com.belrabex.mo.ux.ordering.result

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.extras.MobileOrderExtrasClient
import com.belrabex.mo.api.extras.MobileOrderExtrasContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class MobileOrderSuccessVM(
    private val extrasClient: MobileOrderExtrasContract = MobileOrderExtrasClient()
) : ViewModel() {

    private val disposable: CompositeDisposable = CompositeDisposable()

    fun sendPushToken() {
        // If getUserPushToken returns null, nothing is sent. Otherwise the token goes out with the
        // user's external id and the device language code, for example "es" for a Spanish locale.
        MobileOrderingModule.callbackContract.getUserPushToken()?.let {
            disposable.add(
                extrasClient.updateUserToken(
                    MobileOrderingModule.callbackContract.getUserExternalId(),
                    Locale.getDefault().language,
                    it
                ).subscribeOn(
                    Schedulers.io()
                )
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({}, {})
            )
        }
    }

    /**
     * Reads the system notification setting through the module's context and keeps no state in
     * this ViewModel.
     */
    fun areNotificationsEnabled() =
        NotificationManagerCompat.from(MobileOrderingModule.getContext()).areNotificationsEnabled()

    override fun onCleared() {
        // Disposing here keeps the request's callbacks from running after the ViewModel is gone.
        disposable.clear()
        super.onCleared()
    }
}
