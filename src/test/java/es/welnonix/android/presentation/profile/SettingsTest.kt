/*
 * Drives the profile settings screen in one ordered test under Robolectric. It opens the screen
 * from the profile tab, picks a province, unsubscribes from the newsletter through its
 * confirmation dialog, turns on biometric sign-in, flips tracking, and follows the notifications
 * and terms links. Finally it stops the test server and checks that the newsletter switch recovers
 * from a failed send. Each step reads its result back from the preferences, the server's stored
 * record or the activity's shadow, not only from the views. All steps share one screen and one
 * view tree, and the offline check starts from the unchecked switch that the unsubscribe left.
 */
package es.welnonix.android.presentation.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Runs under the project's runner and base class, which supply awaitUntil and the server field
 * used below.
 */
@RunWith(AppTestRunner::class)
class SettingsTest : AppTestBase() {

    @Test
    fun chooseProvinceSwitchTheSettingsAndOpenTheLegalPages() {
        // Opens the profile tab and then its settings section; awaitScreen returns the settings
        // fragment once it is shown, and its view serves every lookup below.
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewSettings)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.settings.ProfileSettingsFragment>(activity)
        val view = screen.requireView()
        val spinner = view.findViewById<android.widget.Spinner>(R.id.spinnerProvinces)
        // The province list loads asynchronously, so this waits until the spinner's adapter holds
        // 52 entries before searching it; a null adapter counts as zero.
        assertTrue(awaitUntil { (spinner.adapter?.count ?: 0) == 52 })
        // Finds the index by the province's name rather than a fixed position, so the list's order
        // does not matter; first throws if no entry matches.
        val madrid = (0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as es.welnonix.android.domain.model.belrabex.Province).name == "Madrid" }
        spinner.setSelection(madrid)
        // The selection is saved asynchronously; a new manager over the app preferences reads the
        // stored name, which proves it was persisted and not only shown.
        assertTrue(awaitUntil { es.welnonix.android.preferences.UserSelectionsManager(es.welnonix.android.BKApplication.getBKPreferences()).provinceSelectionName == "Madrid" })

        // The seed user is subscribed: a tap asks first, and "unsubscribe" sends it.
        val newsletter = view.findViewById<android.widget.CompoundButton>(R.id.sNewsletter)
        // Precondition: the seed user starts subscribed, so the tap below opens the confirmation
        // dialog instead of sending anything.
        assertTrue(newsletter.isChecked)
        touch(newsletter)
        // The dialog is a child of the settings fragment; waiting for its view makes sure its
        // binding is inflated before the cast and click on the next line.
        assertTrue(awaitUntil { screen.childFragmentManager.findFragmentByTag("unsubscribe_mbk_dialog")?.view != null })
        (screen.childFragmentManager.findFragmentByTag("unsubscribe_mbk_dialog") as BKTwoOptionsAlertDialog).binding.textNegative.performClick()
        // The server record's news field reaching 0 and the switch unchecking both wait on the
        // unsubscribe round trip; the !! fails the test if no record exists.
        assertTrue(awaitUntil { ProfileFlow.record()!!["news"].asInt == 0 && !newsletter.isChecked })

        // With a fingerprint enrolled on the device, biometric sign-in can be switched on.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        // Each settings row includes a toggle with the shared id switchSetting, so the row is
        // found first and then the switch inside it.
        val biometrics = view.findViewById<View>(R.id.settingsSwitchBiometrics).findViewById<android.widget.CompoundButton>(R.id.switchSetting)
        touch(biometrics)
        assertTrue(awaitUntil { biometrics.isChecked })
        // Besides the checked switch, the flag stored by the session manager must be on.
        assertTrue(es.welnonix.android.data.profile.session.UserSessionManager(es.welnonix.android.BKApplication.getBKPreferences()).isBiometricsActive)

        val tracking = view.findViewById<View>(R.id.settingsSwitchTrackingPermissions).findViewById<android.widget.CompoundButton>(R.id.switchSetting)
        // Tracking may start in either state, so the test records that state and expects the
        // tracking client to report the opposite right after one click, with no wait.
        val trackingWas = tracking.isChecked
        tracking.performClick()
        assertEquals(!trackingWas, es.welnonix.android.analytics.UserDataTrackingClient.isTrackingEnabled())

        // Clicking the notifications toggle must start some activity; nextStartedActivity pops
        // that intent, so the check on the terms link sees only its own.
        view.findViewById<View>(R.id.settingsSwitchNotifications).findViewById<View>(R.id.switchSetting).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity != null)

        view.findViewById<View>(R.id.textTerms).performClick()
        // The terms link opens the in-app web activity, compared by the component's class name.
        assertEquals(es.welnonix.android.presentation.web.WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // With the connection gone the subscription cannot be sent: the switch goes back, can be tapped again, and an error says so.
        server.stop()
        // With the switch left unchecked, this tap tries to subscribe directly, and the request
        // fails because the server is stopped.
        touch(newsletter)
        // The failure surfaces as the generic error popup in the settings fragment's child
        // manager.
        assertTrue(awaitUntil { screen.childFragmentManager.findFragmentByTag("generic_error_popup") != null })
        // The switch reverts to unchecked and stays enabled, so a failed send does not lock it.
        assertFalse(newsletter.isChecked)
        assertTrue(newsletter.isEnabled)
    }

    /**
     * Sends a synthetic down and then an up event at (1, 1), timed 50 ms apart, straight to the
     * view, so its touch handling runs rather than only performClick.
     */
    private fun touch(v: View) {
        val now = android.os.SystemClock.uptimeMillis()
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}
