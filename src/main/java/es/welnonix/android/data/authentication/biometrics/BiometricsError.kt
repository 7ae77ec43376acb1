/*
 * Holds the message texts that the biometrics service wraps in Throwables. There is one text for
 * each BiometricManager status it maps, plus one for a rejected attempt, and callers receive the
 * chosen text as the error message.
 */
package es.welnonix.android.data.authentication.biometrics

object BiometricsError {
    const val BIOMETRIC_AUTHENTICATION_FAILED = "Biometric authentication has failed."
    const val BIOMETRIC_AUTHENTICATION_NONE_ENROLLED = "No pin, pattern, or password set"

    const val BIOMETRIC_ERROR_UNSUPPORTED = "Biometrics are not supported on this device."
    const val BIOMETRIC_STATUS_UNKNOWN = "Biometrics status is unknown."
    const val BIOMETRIC_ERROR_HW_UNAVAILABLE = "Biometric features are currently unavailable."
    const val BIOMETRIC_ERROR_NONE_ENROLLED = "Biometrics have not been enrolled."
    const val BIOMETRIC_ERROR_NO_HARDWARE = "No biometric features available on this device."
    const val BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED = "A security vulnerability has been discovered and the sensor is unavailable until a security update has addressed this issue."
}
