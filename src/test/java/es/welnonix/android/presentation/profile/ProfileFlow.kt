package es.welnonix.android.presentation.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.AppTestBase.Companion.server
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.profile.personal_data.ProfileDataFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers of the profile jobs: sign in as the seed user, open the profile tab from the launcher and its sections. */
object ProfileFlow {
    const val EMAIL = "demo@example.com"
    const val PASSWORD = "Demo1234"

    fun openProfileTab(): MainActivity {
        // A spinner's setSelection calls its listener only on a change, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin(EMAIL, PASSWORD, null, null, null, null).blockingGet()
        val main = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
        main.findViewById<View>(R.id.profileFragment).performClick()
        assertTrue(awaitUntil { profileTabOrNull(main)?.view != null })
        return main
    }

    fun profileTabOrNull(main: MainActivity): ProfileTabFragment? =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
            ?.childFragmentManager?.findFragmentByTag("TAG") as? ProfileTabFragment

    /** Clicks a section row of the profile tab and starts the activity it asked for. */
    fun openSection(main: MainActivity, sectionId: Int): ProfileActionsActivity {
        profileTabOrNull(main)!!.requireView().findViewById<View>(sectionId).performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ProfileActionsActivity::class.java, intent).setup().get()
    }

    /** Opens the personal data section, once the user's data shows in it. */
    fun openPersonalData(): Pair<ProfileActionsActivity, ProfileDataFragment> {
        val activity = openSection(openProfileTab(), R.id.sectionViewPersonalData)
        val fragment = awaitScreen<ProfileDataFragment>(activity)
        assertTrue(awaitUntil { fragment.requireView().findViewById<EditText>(R.id.editTextName).text.toString() == "Demo" })
        return activity to fragment
    }

    /** The destination the profile activity's navigation host shows now. */
    fun screen(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    inline fun <reified T : Fragment> awaitScreen(activity: FragmentActivity): T {
        assertTrue(awaitUntil { screen(activity) is T && screen(activity)?.view != null })
        return screen(activity) as T
    }

    /** The user's record on the stand-in server, or null once the account is gone. */
    fun record(): JsonObject? = JsonParser.parseString(server.profileOf(EMAIL)).let { if (it.isJsonObject) it.asJsonObject else null }

    /** Lays the list out and clicks the view [viewId] of row [position] (the row itself when null). */
    fun clickRow(list: RecyclerView, position: Int, viewId: Int? = null) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == null) row else row.findViewById(viewId)).performClick()
    }

    fun visibleTexts(v: View): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotBlank()) out.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }
}
