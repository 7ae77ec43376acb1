/*
 * Implements RemoteConfigManager over the FirebaseRemoteConfig singleton: init loads XML defaults,
 * then fetches and activates server values before calling back, and the getters read whatever
 * values are currently active.
 */
package es.welnonix.android.manager

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import es.welnonix.android.BKApplication
import es.welnonix.android.R

internal object DefaultRemoteConfigManager : RemoteConfigManager {

    override fun init(onInitComplete: () -> Unit) {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().apply {
                // Outside production the minimum fetch interval drops to zero, so every fetch
                // reaches the server.
                if (!BKApplication.isProduction()) {
                    setMinimumFetchIntervalInSeconds(0L) // Set how often values are evaluated
                }
            }.build())
            // Defaults are set before fetching, so reads can fall back to the XML values if the
            // fetch fails.
            setDefaultsAsync(R.xml.remote_config_defaults).andThen { // Set default values in xml file
                // andThen fires on any outcome, so onInitComplete runs even when the fetch fails.
                fetchAndActivate().andThen {
                    onInitComplete()
                }
            }
        }
    }

    override fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    override fun getBoolean(key: String): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    // Runs the callback once the task completes, whether it succeeded or not
    internal fun Task<*>.andThen(callback: () -> Unit): Task<*> {
        return addOnCompleteListener { callback() }
    }
}
