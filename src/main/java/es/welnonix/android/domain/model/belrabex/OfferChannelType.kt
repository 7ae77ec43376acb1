/*
 * Lists the channels an offer can be available through, each pairing a numeric id with a localized
 * label and an icon drawable.
 */
package es.welnonix.android.domain.model.belrabex

import es.welnonix.android.BKApplication
import es.welnonix.android.R

/**
 * Labels are resolved through BKApplication once, when the enum class is first initialized, so
 * they keep that text for the rest of the process. Ids run 0 to 8 in declaration order, matching
 * ordinal, and some constants share one icon, such as BAR and EAT_IN.
 */
enum class OfferChannelType(val id: Int, val displayName: String, val iconResource: Int) {
    HOME_DELIVERY(0, BKApplication.getStringResource(R.string.offer_channel_display_home_delivery), R.drawable.ico_onboarding_home_delivery),
    HOME_DELIVERY_APP(1, BKApplication.getStringResource(R.string.offer_channel_display_home_delivery_only_app), R.drawable.ico_onboarding_home_delivery),
    HOME_DELIVERY_WEB(2, BKApplication.getStringResource(R.string.offer_channel_display_home_delivery_only_web), R.drawable.ico_onboarding_home_delivery),
    KIOSK(3, BKApplication.getStringResource(R.string.offer_channel_display_kiosk), R.drawable.ico_kiosk),
    BAR(4, BKApplication.getStringResource(R.string.offer_channel_display_bar), R.drawable.ico_onboarding_eat_in),
    AUTO_KING(5, BKApplication.getStringResource(R.string.offer_channel_display_autoking), R.drawable.ico_onboarding_autoking),
    TAKE_OUT(6, BKApplication.getStringResource(R.string.offer_channel_take_away), R.drawable.ico_onboarding_take_away),
    EAT_IN(7, BKApplication.getStringResource(R.string.offer_channel_display_eat_in), R.drawable.ico_onboarding_eat_in),
    TABLE_SERVICE(8, BKApplication.getStringResource(R.string.offer_channel_display_table_service), R.drawable.ico_onboarding_table_service)
}
