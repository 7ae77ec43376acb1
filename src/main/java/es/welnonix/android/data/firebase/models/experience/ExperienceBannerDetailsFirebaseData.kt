/*
 * Describes a banner's detail content, with every field allowed to be absent.
 */
package es.welnonix.android.data.firebase.models.experience

data class ExperienceBannerDetailsFirebaseData(
    val description: String?,
    val image: String?,
    val bullets: ArrayList<String>?,
    val button_cta: ExperienceButtonActionFirebaseData?,
    val button_tac: ExperienceButtonActionFirebaseData?
)
