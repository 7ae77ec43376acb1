package es.welnonix.android

import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.authentication.AuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Its own class, so its own process (surefire forks per class): the app's singletons outlive an Application. */
@RunWith(AppTestRunner::class)
class SessionExpiryTest : AppTestBase() {

    @Test
    fun expiredSessionReachesAuthentication() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        server.expireSessions()
        assertEquals(AuthenticationActivity::class.java.name, StartTest().launchAndAwaitRoute()?.component?.className)
    }
}
