/*
 * Lists the promotion tabs, each with a display name read from string resources.
 */
package es.welnonix.android.presentation.main.promotions

import es.welnonix.android.BKApplication
import es.welnonix.android.R

enum class PromotionsTab(val tabName: String) {
    /**
     * Names are resolved once, when the enum first loads. The application context must exist by
     * then, and later locale changes do not refresh them.
     */
    COUPONS(
        BKApplication.getAppContext()
            .getString(R.string.promotions_tab_coupons)
    ),
    AUTOKING(
        BKApplication.getAppContext()
            .getString(R.string.promotions_tab_autoking)
    ),
    DRIVE_THRU(
        BKApplication.getAppContext()
            .getString(R.string.promotions_tab_drive_thru)
    ),
    OFFERS(
        BKApplication.getAppContext()
            .getString(R.string.promotions_tab_offers)
    )
}
