package es.welnonix.android.presentation.signin

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.profile.ProfileContainerFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.register.RegisterActivity
import es.welnonix.android.presentation.register.RegisterFormFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the sign-in tests: the app started from its launcher, its profile tab, its dialogs. */
object SignInScreens {

    /** Signs in through the app's own repository, as the home and session tests do. */
    fun signIn(email: String, password: String) {
        ProfileTabRepository.getInstance().requestLogin(email, password, null, null, null, null).blockingGet()
    }

    /** A returning user's start: the launcher routes to MainActivity, built with the Intent it started. */
    fun startMain(): MainActivity {
        BKApplication.getBKPreferences().walkthroughSeen = true
        return Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
    }

    /** The child the profile container shows (signed-in or signed-out tab). */
    fun profileTab(activity: MainActivity): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val container = host.childFragmentManager.fragments.firstOrNull { it is ProfileContainerFragment } ?: return null
        return container.childFragmentManager.findFragmentById(R.id.profileFragmentContainer)
    }

    inline fun <reified F : Fragment> awaitProfileTab(activity: MainActivity): F? {
        var found: F? = null
        awaitUntil { (profileTab(activity) as? F)?.takeIf { it.view != null }?.also { found = it } != null }
        return found
    }

    inline fun <reified D : DialogFragment> awaitDialog(fragments: FragmentManager, tag: String): D? {
        var found: D? = null
        awaitUntil { (fragments.findFragmentByTag(tag) as? D)?.takeIf { it.view != null }?.also { found = it } != null }
        return found
    }

    fun type(root: View, id: Int, text: String) {
        root.findViewById<TextView>(id).text = text
    }

    /** A tap on an enabled view (a disabled one takes no taps). */
    fun click(root: View, id: Int) {
        val view = root.findViewById<View>(id)
        check(view.isEnabled) { "${view.resources.getResourceEntryName(id)} is disabled" }
        view.performClick()
    }

    /** A finger tap, for views that act on touch rather than on click. */
    fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** The Intent of the next [expected] Activity the app started from [activity]. */
    fun <A : Activity> startedIntent(activity: Activity, expected: Class<A>): Intent? {
        var next: Intent? = null
        awaitUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == expected.name }?.also { next = it } != null
        }
        return next
    }

    /** The next [expected] Activity the app started from [activity], built with that Intent. */
    fun <A : Activity> follow(activity: Activity, expected: Class<A>): A {
        val intent = startedIntent(activity, expected) ?: error("${activity.javaClass.simpleName} started no ${expected.simpleName}")
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    /** The form page of the register screen, opened from the signed-out profile tab. */
    fun openRegisterForm(): Pair<RegisterActivity, View> {
        val main = startMain()
        click(awaitProfileTab<ProfileLoginTabFragment>(main)!!.requireView(), R.id.buttonRegister)
        val register = follow(main, RegisterActivity::class.java)
        return register to register.supportFragmentManager.fragments.first { it is RegisterFormFragment }.requireView()
    }

    /** Fills the register form, legal terms and newsletter accepted. */
    fun fillRegisterForm(form: View, email: String) {
        type(form, R.id.etName, "Lucía")
        type(form, R.id.etSurname, "Gómez Ruiz")
        type(form, R.id.etPhone, "611222333")
        type(form, R.id.etEmail, email)
        type(form, R.id.etPassword, "Lucia2024")
        tap(form.findViewById(R.id.switchLegal4))
        tap(form.findViewById(R.id.switchLegal3))
    }

    /**
     * The account picker of Google's sign-in runs in Play services, which is not here: the test
     * answers the app's sign-in Intent in its place, with the account the user picked.
     */
    fun googleAccount(email: String, id: String, name: String, authCode: String): Intent = Intent()
        .putExtra("googleSignInAccount", GoogleSignInAccount.zab(
            """{"id":"$id","email":"$email","displayName":"$name","serverAuthCode":"$authCode","expirationTime":${System.currentTimeMillis() / 1000 + 3600},"obfuscatedIdentifier":"$id","grantedScopes":["email"]}"""))
        .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
}
