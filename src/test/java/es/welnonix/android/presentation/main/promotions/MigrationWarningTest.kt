/*
 * Signs in with credentials other than the default ones and checks two views of the loyalty
 * migration warning. The home widget must become visible with the home message. The header above
 * the offers must become visible with the title string. Both texts are compared with the app's own
 * string resources, not with literals.
 */
package es.welnonix.android.presentation.main.promotions

import android.view.View
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.promotions.offer.OfferListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The loyalty-migration warning: shown on home and above the offers for a user the sign-in puts in migration phase 1. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class MigrationWarningTest : AppTestBase() {

    @Test
    fun userInMigrationPhaseOneSeesTheWarning() {
        PromotionsTestSupport.signIn("migra@example.com", "Migra1234")
        val activity = PromotionsTestSupport.launchMain()
        val home = activity.findViewById<View>(R.id.widgetOfferWarning)
        // The widget view exists from launch and only its visibility changes, so visibility is
        // what gets polled.
        assertTrue(awaitUntil { home.visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.offers_migration_home), home.findViewById<TextView>(R.id.textAlertMessageSubtitle).text.toString())

        val tab = PromotionsTestSupport.openPromotions(activity)
        val offers = PromotionsTestSupport.page<OfferListFragment>(tab, 0).requireView()
        val warning = offers.findViewById<View>(R.id.loyaltyMigrationHeader)
        // The offers header follows the same rule, so its visibility is polled too.
        assertTrue(awaitUntil { warning.visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.offers_migration_title), warning.findViewById<TextView>(R.id.textAlertMessageTitle).text.toString())
    }
}
