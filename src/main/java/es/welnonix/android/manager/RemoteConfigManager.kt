/*
 * Abstracts remote configuration reads; callers reach the Firebase-backed implementation through
 * the companion's default property.
 */
package es.welnonix.android.manager

interface RemoteConfigManager {

    companion object {
        val default: RemoteConfigManager get() = DefaultRemoteConfigManager
    }

    fun init(onInitComplete: () -> Unit)

    fun getString(key: String): String

    fun getBoolean(key: String): Boolean
}
