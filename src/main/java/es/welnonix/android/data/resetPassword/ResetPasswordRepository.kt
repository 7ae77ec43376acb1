/*
 * Wraps three password reset calls on the user REST client and keeps the email of the current
 * reset. applyEmail stores the email for sendResetPasswordRequest and also pushes it to a
 * BehaviorSubject, so observers that subscribe later still get the latest value. The other two
 * requests take all their inputs as arguments and report failure as a Throwable whose message is
 * the server's error key. The reset-email request instead reports the server's error message
 * inside an IllegalStateException. Token checks go through a fresh client rather than the shared
 * one.
 */
package es.welnonix.android.data.resetPassword

import android.os.Build

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.api.homeria.client_user.body.RegeneratePasswordBody
import es.welnonix.android.api.homeria.client_user.body.ResetPasswordBody
import es.welnonix.android.api.homeria.client_user.body.ValidateResetPasswordBody
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.util.BKPersistentCookieStore

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class ResetPasswordRepository(private val userClient: IUserRestClient
                              ) : AbstractRepository(), IResetPasswordRepository{


    companion object {

        @Volatile
        private var instance: ResetPasswordRepository? = null

        /**
         * These string constants are exposed to other code; nothing in this class reads them.
         */
        const val RESET_PASSWORD_TOKEN_NOT_VALID = "token-not-valid"
        const val RESET_PASSWORD_NOT_FOUND = "password-not-found"
        const val EMAIL_NOT_FOUND = "email-not-found"
        const val RESET_PASSWORD_NOT_ABLE_TO_REGENERATE_PASSWORD = "generate-password-fail"

        /**
         * Double-checked locking: the volatile field is checked again under the lock, so only one
         * instance is created.
         */
        fun getInstance(): ResetPasswordRepository =
                instance ?: synchronized(this) {
                    instance ?: createRepo().also { instance = it }
                }

        private fun createRepo(): ResetPasswordRepository {

            val persistenceCallback = BKPersistentCookieStore(BKApplication.getBKPreferences())

            val autoLoginBody = AutoLoginManager.getAutoLoginBody()

            val userClient: IUserRestClient = UserRestClient(persistenceCallback, autoLoginBody,
                    BKApplication.getStringResource(R.string.generic_error_message))

            return ResetPasswordRepository(userClient)
        }
    }


    private val resetPasswordEmailSubject = BehaviorSubject.create<String>()
    /**
     * Starts empty, so calling sendResetPasswordRequest before applyEmail sends an empty email.
     */
    private var resetPasswordEmail: String = ""

    override fun getResetPasswordEmailSubject(): Subject<String> {
        return resetPasswordEmailSubject
    }

    override fun applyEmail(email: String) {
        resetPasswordEmail = email
        resetPasswordEmailSubject.onNext(email)
    }

    override fun sendResetPasswordRequest(): Single<Boolean> {
        val regeneratePasswordBody = RegeneratePasswordBody()
        regeneratePasswordBody.email = resetPasswordEmail
        // Describes the requesting device in one string made of manufacturer and model, OS release
        // and app version name.
        regeneratePasswordBody.deviceInfo = "Model: ${Build.MANUFACTURER} ${Build.MODEL}, OS Version: ${Build.VERSION.RELEASE}," +
                " APP Version: ${BKApplication.getAppVersionName()}"

        // A not-ok response is thrown inside flatMap, which RxJava delivers as the Single's error;
        // on success the emitted value is ok, which is true.
        return userClient.regenerateUserPassword(regeneratePasswordBody).flatMap { resetPasswordResponse ->
            if (!resetPasswordResponse.ok) {
                throw IllegalStateException(resetPasswordResponse.error.message.toString())
            }
            return@flatMap Single.just(resetPasswordResponse.ok)
        }
    }

    override fun resetUserPasswordRequest(email: String, password: String, userId: String, token: String): Single<Boolean> {
        val resetPasswordBody = ResetPasswordBody()
        resetPasswordBody.email = email
        resetPasswordBody.password = password
        resetPasswordBody.userId = userId
        resetPasswordBody.token = token

        // Failures use Single.error rather than throwing, with the error key, not the message, as
        // the Throwable's message.
        return userClient.resetUserPassword(resetPasswordBody).flatMap { resetPasswordResponse ->
            return@flatMap if (resetPasswordResponse.ok)
                Single.just(resetPasswordResponse.ok)
            else
                Single.error(Throwable(resetPasswordResponse.error.key))
        }
    }

    override fun checkResetPasswordTokenValidity(email: String, userId: String, token: String): Single<Boolean> {
        val validateTokenBody = ValidateResetPasswordBody()
        validateTokenBody.email = email
        validateTokenBody.userId = userId
        validateTokenBody.token = token

        // Separate client without auto-login, flagged for checking the reset token's expiration
        val restClient = UserRestClient(BKPersistentCookieStore(), null,
                BKApplication.getStringResource(R.string.generic_error_message))

        // The flag is set on this throwaway client before the request, so the shared userClient
        // never carries it.
        restClient.isCheckingResetTokenExpiration = true

        return restClient.checkResetPasswordTokenValidity(validateTokenBody).flatMap { tokenValidityResponse ->
            return@flatMap if (tokenValidityResponse.ok)
                Single.just(tokenValidityResponse.ok)
            else
                Single.error(Throwable(tokenValidityResponse.error.key))
        }
    }
}
