/*
 * Runs the end of the walkthrough: the carousel first, then a notifications question, then a
 * location question, and finally MainActivity. Finishing the carousel shows a notifications
 * dialog. Its answer is saved and leads either straight to the location check or, after a trip to
 * notification settings, to a check started from onResume through shouldAskLocation. The location
 * check requests the system permission if it is missing, and otherwise shows the app's own
 * location dialog. Both paths end in handlePermissionResult, which may open location settings
 * first when GPS is off, and the single alertDialog field serves both dialogs, so its tag tells
 * the button handlers which one answered.
 */
package es.welnonix.android.presentation.walkthrough

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.belrabex.mo.utils.IntentHelper

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentWalkthroughCarouselBinding
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.map.LocationService

class WalkthroughCarouselFragment : Fragment(),
    WalkthroughCarouselAdapter.WalkthroughClickListener, BKTwoOptionsAlertDialog.GenericDialogActions {

    private var _binding: FragmentWalkthroughCarouselBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView, and reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!
    private val args by navArgs<WalkthroughCarouselFragmentArgs>()

    private lateinit var alertDialog: BKTwoOptionsAlertDialog
    private var locationClient: LocationService? = null
    private var shouldAskLocation = false
    private var dynamicLink: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWalkthroughCarouselBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dynamicLink = args.dynamicLink
        locationClient = LocationService
        // The activity is passed rather than the fragment's context because the adapter casts its
        // context to the hosting activity when it sends events.
        val carouselAdapter = WalkthroughCarouselAdapter(requireActivity(), this)
        binding.viewpagerIntroCarousel.adapter = carouselAdapter
        // Without this, the adapter's onPageSelected, which plays the animations and sends the
        // events, would never run.
        binding.viewpagerIntroCarousel.addOnPageChangeListener(carouselAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Picks the flow back up after the user returns from notification settings.
        // checkLocationPermission clears the flag, so this runs only once.
        if (shouldAskLocation) checkLocationPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onNextClicked() {
        binding.viewpagerIntroCarousel.apply {
            currentItem += 1
        }
    }

    override fun onFinishClicked() {
        showNotificationsDialog()
    }

    override fun onDialogPositiveButtonPress() {
        alertDialog.dismiss()
        // Accepting notifications moves straight on to location. The flag set in
        // updateNotificationsStatus is cleared by checkLocationPermission before any onResume can
        // act on it.
        if (alertDialog.tag == NOTIFICATIONS_POPUP_TAG) {
            updateNotificationsStatus(true)
            checkLocationPermission()
        } else if (alertDialog.tag == LOCATION_PERMISSION_DIALOG) {
            handlePermissionResult(true)
        }
    }

    override fun onDialogNegativeButtonPress() {
        alertDialog.dismiss()
        if (alertDialog.tag == NOTIFICATIONS_POPUP_TAG) {
            updateNotificationsStatus(false)
        } else if (alertDialog.tag == LOCATION_PERMISSION_DIALOG) {
            handlePermissionResult(false)
        }
    }

    /* Check if app has location permission, then check if GPS is enabled */
    private fun checkLocationPermission() {
        when {
            // A null locationClient is not equal to false, so it falls through to the app's own
            // dialog instead of the system request.
            locationClient?.isLocationPermissionGranted() == false -> requestLocationPermission()
            else -> showLocationDialog()
        }
        shouldAskLocation = false
    }

    private fun showNotificationsDialog() {
        alertDialog = BKTwoOptionsAlertDialog.newInstance(
            0,
            titleId = R.string.walkthrough_permission_notifications_title,
            subtitleId = R.string.walkthrough_permission_notifications_subtitle,
            positiveButtonTextId = R.string.walkthrough_permission_notifications_allow,
            negativeButtonTextId = R.string.walkthrough_permission_notifications_disallow
        )
        alertDialog.show(childFragmentManager, NOTIFICATIONS_POPUP_TAG)
    }

    private fun showLocationDialog() {
        alertDialog = BKTwoOptionsAlertDialog.newInstance(
            0,
            titleId = R.string.walkthrough_permission_location_title,
            subtitleId = R.string.walkthrough_permission_location_subtitle,
            positiveButtonTextId = R.string.walkthrough_permission_location_allow,
            negativeButtonTextId = R.string.walkthrough_permission_location_disallow
        )
        alertDialog.show(childFragmentManager, LOCATION_PERMISSION_DIALOG)
    }

    private fun updateNotificationsStatus(status: Boolean) {
        shouldAskLocation = true
        val globalPreferences = BKApplication.getBKPreferences()
        UserSelectionsManager(globalPreferences).notificationsSelection = status
        // Declining opens notification settings, and the flow continues from onResume when the
        // user comes back.
        if (!status) startActivity(IntentHelper.getNotificationsSettingsIntent())
    }

    private fun navigateToMainActivity() {
        // Records the walkthrough as seen before leaving. Finishing the host activity removes it
        // from the back stack.
        BKApplication.getBKPreferences().setWalkthroughSeen(true)
        val intent = Intent(context, MainActivity::class.java)
        if (!dynamicLink.isNullOrEmpty()) {
            intent.putExtra("DYNAMIC_LINK_URL_NELSON_MOND", dynamicLink)
        }
        startActivity(intent)
        activity?.finish()
    }

    /* -- LOCATION PERMISSION -- */
    private val permissionResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handlePermissionResult(isGranted)
        }

    /**
     * Both launchers are registered in property initializers, which run during construction,
     * because registerForActivityResult must be called before the fragment is created. Whatever
     * the settings screen returns, the flow then goes on to MainActivity.
     */
    private val settingsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            navigateToMainActivity()
        }

    // Call this method when you want to request permission
    private fun requestLocationPermission() {
        permissionResultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun handlePermissionResult(hasPermission: Boolean) {
        // For example, if permission is granted and GPS is off, settings open first; if permission
        // is denied or GPS is already on, it goes straight to MainActivity. A null locationClient
        // also goes straight there.
        if (hasPermission && locationClient?.isGPSEnabled() == false) {
            requestEnableGPS()
        } else {
            navigateToMainActivity()
        }
    }

    private fun requestEnableGPS() {
        val panelIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The user may return without turning GPS on, and settingsResultLauncher navigates anyway.
        settingsResultLauncher.launch(panelIntent)
    }

    companion object {
        private const val NOTIFICATIONS_POPUP_TAG ="notifications_permission_dialog"
        private const val LOCATION_PERMISSION_DIALOG = "location_permission_dialog"
    }
}
