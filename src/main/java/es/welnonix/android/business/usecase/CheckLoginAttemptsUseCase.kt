/*
 * Counts failed logins whose cause message is "user-pass-fail" in one process-wide counter; the
 * third such failure returns true and resets it to zero.
 */
package es.welnonix.android.business.usecase

object CheckLoginAttemptsUseCase {
    private var failedLoginCounter = 0

    fun isLastLoginAttempt(throwable: Throwable): Boolean {
        if (throwable.cause?.message == "user-pass-fail") {
            failedLoginCounter++
        }
        return if (failedLoginCounter == 3) {
            failedLoginCounter = 0
            true
        } else false
    }


    fun resetFailedLoginCounter() {
        failedLoginCounter = 0
    }
}
