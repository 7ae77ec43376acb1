/*
 * Signs in, opens the profile tab and checks that it shows the user's crowns and section titles.
 * It then opens each section in turn and checks which screen the profile activity's navigation
 * host shows for it. The FAQ row is the exception: it starts its own activity, so only the class
 * of the started intent is checked.
 */
package es.welnonix.android.presentation.profile

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.profile.address.list.ProfileAddressesFragment
import es.welnonix.android.presentation.profile.codes.ProfileCodesFragment
import es.welnonix.android.presentation.profile.crowns.ProfileCrownsFragment
import es.welnonix.android.presentation.profile.faq.FAQActivity
import es.welnonix.android.presentation.profile.favourites.list.ProfileFavouritesFragment
import es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment
import es.welnonix.android.presentation.profile.payment_methods.list.ProfileCardsFragment
import es.welnonix.android.presentation.profile.personal_data.ProfileDataFragment
import es.welnonix.android.presentation.profile.settings.ProfileSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ProfileTabTest : AppTestBase() {

    @Test
    fun signedInProfileShowsTheUserAndOpensEachSection() {
        val main = ProfileFlow.openProfileTab()
        val tab = ProfileFlow.profileTabOrNull(main)!!.requireView()
        // The loyalty header shows the user's crowns; the section rows follow.
        assertTrue(awaitUntil { "1250" in ProfileFlow.visibleTexts(tab) })
        // The titles come from string resources through the main activity, so the check follows
        // the texts of the current locale.
        assertTrue(ProfileFlow.visibleTexts(tab).containsAll(listOf(R.string.profile_section_personal_data, R.string.profile_section_my_crowns, R.string.profile_section_historic, R.string.profile_section_settings).map { main.getString(it) }))

        // All sections are opened from the same main activity and tab view; each click starts a
        // new profile activity whose first screen must match the class paired with its section id.
        mapOf(
            R.id.sectionViewPersonalData to ProfileDataFragment::class.java,
            R.id.sectionViewMyCrowns to ProfileCrownsFragment::class.java,
            R.id.sectionViewMyCodes to ProfileCodesFragment::class.java,
            R.id.sectionViewHistoric to OrderHistoryHostFragment::class.java,
            R.id.sectionViewFavorites to ProfileFavouritesFragment::class.java,
            R.id.sectionViewDeliveryAddress to ProfileAddressesFragment::class.java,
            R.id.sectionViewPaymentMethods to ProfileCardsFragment::class.java,
            R.id.sectionViewSettings to ProfileSettingsFragment::class.java,
        ).forEach { (section, screen) ->
            val activity = ProfileFlow.openSection(main, section)
            // Compares exact classes, so a subclass of the expected fragment would fail.
            assertTrue(awaitUntil { ProfileFlow.screen(activity)?.javaClass == screen })
        }
        tab.findViewById<android.view.View>(R.id.sectionViewFAQ).performClick()
        assertEquals(FAQActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
