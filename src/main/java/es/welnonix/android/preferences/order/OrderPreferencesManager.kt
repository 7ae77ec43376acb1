/*
 * Resets both listed order state holders in one call by invoking clear on each.
 */
package es.welnonix.android.preferences.order

object OrderPreferencesManager {
    private val preferenceList = listOf(
        GroupOrderPreferences,
        OrderTypePreferences
    )

    fun clear() {
        preferenceList.forEach {
            it.clear()
        }
    }
}
