package es.welnonix.android.util.mappers.main

import es.welnonix.android.api.belrabex.response.BannerResponse
import es.welnonix.android.domain.model.belrabex.Banner

object BannerMapper {

    /**
     * Active banners with an image, ordered by their index (banners without one go last, in the
     * order received). A missing section becomes "".
     */
    @JvmStatic
    fun mapBanners(responses: List<BannerResponse>?): List<Banner> =
        responses.orEmpty()
            .filter { it.active != false && !it.image.isNullOrEmpty() }
            .sortedBy { it.index ?: Int.MAX_VALUE }
            .map { Banner(it.image, it.section ?: "") }
}
