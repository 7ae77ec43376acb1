/*
 * Checks that a launch carrying the loyalty FAQ section extra leads from the launcher, through the
 * main screen, into the profile settings screen, which starts the web page once. It also checks
 * that recreating the profile activity, as a rotation does, starts nothing more.
 */
package es.welnonix.android.presentation.profile

import android.content.Intent
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.profile.settings.ProfileSettingsFragment
import es.welnonix.android.presentation.signin.SignInScreens
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import es.welnonix.android.presentation.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class LoyaltyFaqLinkTest : AppTestBase() {

    @Test
    fun aLoyaltyFaqPushOpensTheFaqOnceNotAgainWhenTheScreenTurns() {
        // This is set before any activity is built, so the settings' spinners behave as on a
        // device while the screens come up.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Marks the walkthrough as seen and signs the seed user in with a blocking call, so that
        // both hold before the launcher is built.
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin(ProfileFlow.EMAIL, ProfileFlow.PASSWORD, null, null, null, null).blockingGet()
        // The "sec" extra names the section the launch should lead to, here the FAQ.
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, Intent().putExtra("sec", "faq")).setup().get()
        val main = SignInScreens.follow(launcher, MainActivity::class.java)
        val profile = Robolectric.buildActivity(ProfileActionsActivity::class.java, SignInScreens.startedIntent(main, ProfileActionsActivity::class.java)).setup()
        ProfileFlow.awaitScreen<ProfileSettingsFragment>(profile.get())
        // The settings screen starts the web page itself the first time it is created.
        assertNotNull(SignInScreens.startedIntent(profile.get(), WebActivity::class.java))
        // The user turns the phone: the settings screen shows again, the FAQ page does not open a second time.
        profile.recreate()
        ProfileFlow.awaitScreen<ProfileSettingsFragment>(profile.get())
        // Drains the shadow's queue of started activities until it returns null; an empty list of
        // class names means nothing was started after the recreation, the web page included.
        assertEquals(emptyList<String>(), generateSequence { shadowOf(profile.get()).nextStartedActivity }.mapNotNull { it.component?.className }.toList())
    }
}
