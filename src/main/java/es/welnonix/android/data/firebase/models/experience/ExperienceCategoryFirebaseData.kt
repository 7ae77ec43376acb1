/*
 * Holds one category: numeric id and index, a hidden flag, nullable texts and an optional banner
 * list.
 */
package es.welnonix.android.data.firebase.models.experience

data class ExperienceCategoryFirebaseData(
    val id: Long,
    val index: Long,
    val title: String?,
    val type: String?,
    val isHidden: Boolean,
    val icon: String?,
    val loyalty_requirement: String?,
    val banners: ArrayList<ExperienceBannerFirebaseData>?,
)
