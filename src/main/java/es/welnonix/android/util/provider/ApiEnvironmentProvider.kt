/*
 * Builds the API Environment the app uses: a release build type, the spain location flavour, and
 * an exception factory that returns a ready instance for a requested exception class. A
 * FeatureNotAvailableException is built with the shared error logger and a default message read
 * from a string resource.
 */
package es.welnonix.android.util.provider

import android.util.Log
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.FeatureNotAvailableException
import es.welnonix.android.api.factory.SessionMExceptionFactory
import es.welnonix.android.api.model.AbstractSessionMException
import es.welnonix.android.api.model.Environment
import es.welnonix.android.api.model.Logger

class ApiEnvironmentProvider {
    companion object {

        /**
         * Shared by every exception the factory builds; it sends each tag and message to Log.e.
         */
        private val logger = Logger { tag, msg -> Log.e(tag, msg) }

        /**
         * Builds a new Environment on every call; nothing is cached between calls.
         */
        fun get(): Environment {
            return Environment()
                .setBuildType("release")
                .setLocationFlavour("spain")
                .setExceptionFactory(object : SessionMExceptionFactory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : AbstractSessionMException> getException(exceptionClass: Class<T>): T {
                        // Matching is done by equality on the class object, so only the exact
                        // FeatureNotAvailableException class matches, not subclasses; the cast
                        // back to T is unchecked, hence the suppression.
                        return when (exceptionClass) {
                            FeatureNotAvailableException::class.java ->
                                FeatureNotAvailableException(
                                    logger = logger,
                                    defaultMessage = BKApplication.getStringResource(R.string.api_feature_not_available)
                                ) as T
                            else -> TODO("Add other exceptions...")
                        }
                    }

                })
        }
    }
}
