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

        /** Runs the main looper until [done] holds, while background threads answer. */
        fun awaitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(20)
            }
            return false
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
