package es.welnonix.android.presentation.main

import androidx.viewpager.widget.ViewPager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class HomeFeedTest : AppTestBase() {

    @Test
    fun signedInUserSeesTheNewsOfTheHomeFeed() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
        assertTrue(awaitUntil { (activity.findViewById<ViewPager>(R.id.viewPagerNews)?.adapter?.count ?: 0) > 0 })
    }
}
