/*
 * Declares the password reset operations: holding and publishing the email entered for a reset,
 * requesting a reset for that email, setting a new password with a user id and token, and checking
 * such a token.
 */
package es.welnonix.android.data.resetPassword

import com.belrabex.mo.base.model.IRepository

import io.reactivex.Single
import io.reactivex.subjects.Subject

interface IResetPasswordRepository: IRepository {
    fun getResetPasswordEmailSubject(): Subject<String>
    fun applyEmail(email: String)
    fun sendResetPasswordRequest(): Single<Boolean>
    fun resetUserPasswordRequest(email: String, password: String, userId: String, token: String) : Single<Boolean>
    fun checkResetPasswordTokenValidity(email: String, userId: String, token: String) : Single<Boolean>
}
