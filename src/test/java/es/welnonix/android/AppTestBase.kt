package es.welnonix.android

import android.os.Looper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Starts the stand-in backend before the app is created (Robolectric runs @BeforeClass before the
 * Application) and points the app at it through the setting bk.backend.url.
 */
abstract class AppTestBase {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty("bk.backend.url", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /**
         * Runs the main looper until [done] holds, while background threads answer. The default
         * holds on a busy machine; a wait meant to let time pass, or to see that something does
         * not happen, names its own few seconds.
         */
        fun awaitUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(20)
            }
            return false
        }

        /** Asserts that a person can see and reach [view]: shown, with room inside its window, then taps it. */
        fun tapOnScreen(view: android.view.View) {
            assertOnScreen(view)
            view.performClick()
        }

        /** Asserts that [view] is shown and has room on screen inside its window. */
        fun assertOnScreen(view: android.view.View) {
            val name = if (view.id != android.view.View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else view.javaClass.simpleName
            org.junit.Assert.assertTrue("$name is not shown", view.isShown)
            val seen = android.graphics.Rect()
            org.junit.Assert.assertTrue("$name has no room on screen", view.getGlobalVisibleRect(seen) && seen.width() > 1 && seen.height() > 1)
        }
    }
}

/**
 * Robolectric as the host: like Android, it installs the manifest's content providers before the Application's onCreate,
 * and each test is a new process for Firebase, whose apps live in statics that outlive Robolectric's reset.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.robolectricClassLoader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
