package es.welnonix.android.util.mappers.main

import es.welnonix.android.api.belrabex.response.PopupResponse
import es.welnonix.android.domain.model.belrabex.Popup

object PopupsMapper {

    /**
     * The home screen shows one popup at a time: the first active popup with an image, as a
     * DEFAULT popup (missing texts become ""). When there is none the result is an INVALID popup,
     * which tells the home screen that no CMS popup is due.
     */
    @JvmStatic
    fun mapPopups(responses: List<PopupResponse>?): Popup {
        val popup = responses.orEmpty().firstOrNull { it.active == true && !it.image.isNullOrEmpty() }
            ?: return Popup(Popup.INVALID)
        return Popup(
            active = true,
            section = popup.section ?: "",
            category = popup.category ?: "",
            item = popup.item ?: "",
            url = popup.url ?: "",
            image = popup.image
        )
    }
}
