package es.welnonix.android.presentation.consent

import android.view.View
import android.widget.CheckBox
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.newsletter.NewsletterEnrollActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class NewsletterEnrollTest : AppTestBase() {

    @Test
    fun joinAndLeaveTheNewsletter() {
        // The last auto-login asked for the newsletter opt-in (optInDialog).
        UserSelectionsManager(BKApplication.getBKPreferences()).setShowNewsletterDialog(true)
        val main = SignedInStart.main("nuria@example.com", "Nuria1234")
        val intent = SignedInStart.awaitStarted(main, NewsletterEnrollActivity::class.java)!!

        val join = Robolectric.buildActivity(NewsletterEnrollActivity::class.java, intent).setup().get()
        val positive = join.findViewById<View>(R.id.btPositive)
        join.findViewById<CheckBox>(R.id.cbNewsletter).isChecked = true
        assertTrue(positive.isEnabled)
        positive.performClick()
        assertTrue(awaitUntil { join.isFinishing })
        assertTrue(server.consent.subscribedToNewsletter("nuria@example.com"))
        assertTrue(UserSessionManager(BKApplication.getBKPreferences()).isNewsletterActive)

        val leave = Robolectric.buildActivity(NewsletterEnrollActivity::class.java, intent).setup().get()
        leave.findViewById<View>(R.id.btNegative).performClick()
        assertTrue(awaitUntil { leave.isFinishing })
        assertFalse(server.consent.subscribedToNewsletter("nuria@example.com"))
        assertFalse(UserSessionManager(BKApplication.getBKPreferences()).isNewsletterActive)
    }
}
