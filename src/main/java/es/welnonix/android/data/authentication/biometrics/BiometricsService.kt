/*
 * Checks whether the device can authenticate with a weak biometric or the screen-lock credential,
 * and shows a system prompt for it. canAuthenticate turns each BiometricManager status into either
 * a Single of true or an error Single whose message comes from BiometricsError. authenticate
 * builds a BiometricPrompt bound to the given activity and reports the outcome through the two
 * callbacks. The only shared state is the BiometricManager taken from the context, and nothing is
 * kept between prompts.
 */
package es.welnonix.android.data.authentication.biometrics

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import io.reactivex.Single

class BiometricsService(context: Context) : IBiometricsService {

    private val biometricManager = BiometricManager.from(context)

    override fun canAuthenticate(): Single<Boolean> {
        // Both authenticator classes are requested together, so a device with no enrolled
        // biometric but a PIN, pattern or password can still report BIOMETRIC_SUCCESS. Any status
        // not listed falls to the else branch and yields the unknown-status message.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS -> return Single.just(true)
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> return Single.error(Throwable(BiometricsError.BIOMETRIC_ERROR_UNSUPPORTED))
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> return Single.error(Throwable(BiometricsError.BIOMETRIC_STATUS_UNKNOWN))
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> return Single.error(Throwable(BiometricsError.BIOMETRIC_ERROR_HW_UNAVAILABLE))
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> return Single.error(Throwable(BiometricsError.BIOMETRIC_ERROR_NONE_ENROLLED))
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> return Single.error(Throwable(BiometricsError.BIOMETRIC_ERROR_NO_HARDWARE))
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> return Single.error(Throwable(BiometricsError.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED))
            else -> return Single.error(Throwable(BiometricsError.BIOMETRIC_STATUS_UNKNOWN))
        }
    }

    override fun authenticate(activity: AppCompatActivity, title: String, successCallback: () -> Unit, errorCallback: (Throwable) -> Unit) {
        // Callbacks are delivered on the activity's main-thread executor, so the success and error
        // lambdas run on the UI thread.
        val executor = ContextCompat.getMainExecutor(activity)

        val biometricPrompt = BiometricPrompt(
            activity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    successCallback()
                }

                // Terminal errors, such as cancellation or lockout, arrive here, and the
                // platform's own text becomes the Throwable message.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    errorCallback(Throwable(errString.toString()))
                }

                // Called for each rejected biometric attempt while the prompt stays open, so
                // errorCallback can fire several times and still be followed by success.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    errorCallback(Throwable(BiometricsError.BIOMETRIC_AUTHENTICATION_FAILED))
                }
            })

        val promptInfo = createPrompt(title)
        biometricPrompt.authenticate(promptInfo)
    }

    private fun createPrompt(title: String): BiometricPrompt.PromptInfo {
        // Allowing the device credential lets the user fall back to PIN, pattern or password.
        // Requiring confirmation asks for an explicit tap after a passive biometric match.
        val promptBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setDeviceCredentialAllowed(true)
            .setConfirmationRequired(true)

        return promptBuilder.build()
    }
}
