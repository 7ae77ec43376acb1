package es.welnonix.android.util.mappers.main

import es.welnonix.android.api.belrabex.response.NewsResponse
import es.welnonix.android.domain.model.belrabex.News

object NewsMapper {

    /**
     * Ordered by index (news without one go last, in the order received). A missing id becomes 0
     * and a missing name, image or section "".
     */
    @JvmStatic
    fun mapNews(responses: List<NewsResponse>?): List<News> =
        responses.orEmpty()
            .sortedBy { it.index ?: Int.MAX_VALUE }
            .map {
                News(
                    id = it.id ?: 0,
                    name = it.name ?: "",
                    image = it.image ?: "",
                    section = it.section ?: "",
                    category = it.category,
                    item = it.item,
                    url = it.url
                )
            }
}
