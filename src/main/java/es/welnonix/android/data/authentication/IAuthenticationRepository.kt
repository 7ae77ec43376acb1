/*
 * Contract for password login, logout with a completion callback, auto-login, and biometric checks
 * and prompts; canAuthenticate may return null instead of a Single.
 */
package es.welnonix.android.data.authentication

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.Single

interface IAuthenticationRepository {
    fun requestLogin(password: String): Single<Boolean>
    fun requestLogout(callback: () -> Unit)
    fun requestAutoLogin(): Single<Boolean>
    fun canAuthenticate(): Single<Boolean>?
    fun biometricAuthenticate(activity: AppCompatActivity, title: String, successCallback: () -> Unit, errorCallback: (Throwable) -> Unit)
}
