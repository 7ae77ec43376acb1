package es.welnonix.android.presentation.consent

import android.app.Activity
import android.content.Intent
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.BKApplication
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.preferences.UserSelectionsManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helpers of the consent, newsletter, privacy policy, force update, web and tutorial tests:
 * a returning user signed in through the app's repository and started from the launcher.
 */
object SignedInStart {

    /** trackingAnswered: the user already answered the tracking consent, so home asks other things. */
    fun main(email: String, password: String, trackingAnswered: Boolean = true): MainActivity {
        BKApplication.getBKPreferences().walkthroughSeen = true
        if (trackingAnswered) UserSelectionsManager(BKApplication.getBKPreferences()).setTrackingConsentSelection(true)
        ProfileTabRepository.getInstance().requestLogin(email, password, null, null, null, null).blockingGet()
        return Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
    }

    /** The next activity of [cls] that [from] starts, skipping the others it starts meanwhile. */
    fun awaitStarted(from: Activity, cls: Class<*>, seconds: Int = 30): Intent? {
        var found: Intent? = null
        awaitUntil(seconds) {
            generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }?.also { found = it } != null
        }
        return found
    }
}
