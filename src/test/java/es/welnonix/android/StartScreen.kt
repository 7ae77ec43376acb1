/*
 * Launches the app's first activity under Robolectric with real graphics at a 360×640 dp screen.
 * It follows the activities each screen starts, up to three hops. It then waits, draws the last
 * window into a PNG and prints the visible view tree, so the start screen can be checked without a
 * device. It uses awaitUntil from AppTestBase to drive the main looper while the stub backend
 * answers.
 */
package es.welnonix.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: launches the launcher as Android would, follows the activities it opens, then
 * saves a picture of the screen shown (target/start-screen.png) and prints its texts and view ids.
 * -Dstart.walkthroughSeen=true starts it as a returning user.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartScreen : AppTestBase() {

    @Test
    fun showFirstScreen() {
        // Set before the first activity is built so its routing decision already sees the
        // returning-user flag.
        if (System.getProperty("start.walkthroughSeen") == "true") BKApplication.getBKPreferences().walkthroughSeen = true
        var activity: Activity = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        // Each hop waits up to 5 seconds. If nothing is started, that iteration ends and the next
        // one waits again on the same activity, so a screen that opens nothing still costs the
        // full 15 seconds.
        repeat(3) {
            var next: android.content.Intent? = null
            // nextStartedActivity consumes the intent, so it is kept in next the first time it is
            // seen.
            awaitUntil(5) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
            val intent = next ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
        // The condition is never true, so this always idles the looper for the full 3 seconds to
        // let the last screen finish loading.
        awaitUntil(3) { false }
        val root = activity.window.decorView
        // The size comes from the layout at the configured qualifiers. A zero size would make
        // createBitmap throw before the assertion below.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.name} -> target/start-screen.png")
        print(root, "")
        assertTrue(root.width > 0)
    }

    private fun print(view: View, indent: String) {
        // Both GONE and INVISIBLE views are skipped together with their children, so the printout
        // lists only what can be seen.
        if (view.visibility != View.VISIBLE) return
        // runCatching covers ids that have no resource entry name, which are then printed without
        // one.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
