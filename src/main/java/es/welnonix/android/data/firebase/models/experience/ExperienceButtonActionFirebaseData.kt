/*
 * Holds three nullable strings for a button: title, type and value.
 */
package es.welnonix.android.data.firebase.models.experience

data class ExperienceButtonActionFirebaseData(
    val title: String?,
    val type: String?,
    val value: String?,
)
