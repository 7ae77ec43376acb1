/*
 * Checks the minimum-build rule against the test server's minimum for "android". The first test
 * sets the minimum above the app's build and starts a signed-in MainActivity through
 * SignedInStart. That activity must start ForceUpdateActivity and finish, and the update screen's
 * button must start an ACTION_VIEW on the store link. The second test calls
 * HomeRepository.checkAppVersion directly with the minimum at and above the build.
 */
package es.welnonix.android.presentation.consent

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.data.HomeRepository
import es.welnonix.android.presentation.forceUpdate.ForceUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ForceUpdateTest : AppTestBase() {

    @Test
    fun aBuildBelowTheMinimumOpensTheForceUpdateScreenWhoseButtonLeadsToTheStore() {
        // 305 is one above the app's build of 304.
        server.setMinimumBuild("android", 305)
        val main = SignedInStart.main("demo@example.com", "Demo1234")
        val intent = SignedInStart.awaitStarted(main, ForceUpdateActivity::class.java)!!
        // MainActivity finishes as it routes, so the user cannot go back past the update screen.
        assertTrue(main.isFinishing)

        val update = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
        assertTrue(update.findViewById<TextView>(R.id.textViewMessage).text.startsWith("Hay una nueva versión"))
        val button = update.findViewById<Button>(R.id.buttonUpdate)
        assertEquals("Actualizar", button.text.toString())
        button.performClick()
        val store = shadowOf(update).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=es.welnonix.android", store.dataString)
    }

    @Test
    fun onlyABuildBelowTheMinimumNeedsTheUpdate() {
        // The app is build 304.
        server.setMinimumBuild("android", 304)
        // A minimum equal to the build (304 vs 304) needs no update, so only a build strictly
        // below the minimum does.
        assertFalse(HomeRepository.getInstance().checkAppVersion().blockingGet().needUpdate)
        server.setMinimumBuild("android", 305)
        assertTrue(HomeRepository.getInstance().checkAppVersion().blockingGet().needUpdate)
    }
}
