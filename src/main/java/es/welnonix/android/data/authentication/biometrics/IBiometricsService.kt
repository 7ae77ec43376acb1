/*
 * Contract for the biometric check and prompt. Availability comes back as a Single, and the
 * outcome of a prompt comes back through callbacks.
 */
package es.welnonix.android.data.authentication.biometrics

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Single

interface IBiometricsService {
    fun canAuthenticate():Single<Boolean>
    fun authenticate(activity: AppCompatActivity, title:String, successCallback: () -> Unit, errorCallback: (Throwable) -> Unit)
}
