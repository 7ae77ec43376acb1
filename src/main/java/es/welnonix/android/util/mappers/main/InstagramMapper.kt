package es.welnonix.android.util.mappers.main

import es.welnonix.android.api.instagram.response.InstagramFeedResponse
import es.welnonix.android.domain.model.instagram.InstagramItem

object InstagramMapper {

    /**
     * Keeps the feed order. The low-resolution picture is used for the strip, falling back to
     * the other sizes; posts with no link or no picture are skipped. A null feed gives an empty
     * list.
     */
    @JvmStatic
    fun mapInstagramItems(media: List<InstagramFeedResponse.Media>?): List<InstagramItem> =
        media.orEmpty().mapNotNull { post ->
            val images = post.images
            val image = images?.lowResolution?.url
                ?: images?.standardResolution?.url
                ?: images?.thumbnail?.url
            val link = post.link
            if (image.isNullOrEmpty() || link.isNullOrEmpty()) null else InstagramItem(link, image)
        }
}
