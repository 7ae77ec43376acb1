package es.welnonix.android.domain.model.instagram

/**
 * A post of the home Instagram strip: the picture to show and the post's page, opened on tap.
 */
data class InstagramItem(
    val url: String,
    val image: String,
    /** Like count shown on the card; the feed response carries none, so it stays 0. */
    val likes: Int = 0
)
