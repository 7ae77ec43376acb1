/*
 * Drives a profile settings screen whose switches, province spinner and legal links read from and
 * write to an activity-scoped ProfileSettingsVM. onViewCreated wires the views in a fixed order,
 * and bindViewState then pushes each observed view state (provinces, notification and biometrics
 * flags, errors) onto the widgets. The geolocation, newsletter and biometrics switches consume
 * their own touches, so their checked state changes only through code: after the view model
 * answers, after a confirmation dialog, or from location callbacks. Location availability sets the
 * geolocation switch and enables the province spinner only while location is not set up. Repeated
 * taps on the version text, counted by ContinuousClicksHandler, toggle a debug mode and copy the
 * Firebase messaging token to the clipboard.
 */
package es.welnonix.android.presentation.profile.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrabex.mo.utils.IntentHelper
import com.google.firebase.messaging.FirebaseMessaging
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractLocationVerificationFragmentView
import es.welnonix.android.databinding.FragmentProfileSettingsBinding
import es.welnonix.android.domain.model.belrabex.Province
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.presentation.profile.activity.ProfileActionsNavigation
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.easter.ContinuousClicksHandler
import es.welnonix.android.util.helpers.ErrorHelper
import es.welnonix.android.util.helpers.SalesforceSdkHelper
import es.welnonix.android.util.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import es.welnonix.android.presentation.web.WebViewFontSize

class ProfileSettingsFragment :
    AbstractLocationVerificationFragmentView<ProfileSettingsVM>() {
    /**
     * Built in initializeAlerts; the newsletter touch listener shows it, so it must be assigned
     * before that listener can fire, or Kotlin throws an uninitialized-property error.
     */
    private lateinit var newsletterStatusDialog: BKTwoOptionsAlertDialog
    private lateinit var changePhoneSettingsToGeolocate: BKOneOptionAlertDialog

    private var _binding: FragmentProfileSettingsBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; any call outside that
     * window, such as a late callback, throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until initializeAdapter runs, and setOffersConfigurationStatus reaches it through
     * a safe call, so calls made earlier skip the adapter and change only the spinner.
     */
    private var adapter: ProvincesSpinnerAdapter? = null

    /**
     * Handed to the view model once location is set up; every availability change updates the
     * geolocation switch and, inversely, the province spinner. onDestroyView detaches it through
     * removeGPSListener before the binding it writes to is cleared.
     */
    private val locationProviderListener =
        object : LocationService.LocationProviderListener {
            override fun onLocationAvailability(serviceAvailable: Boolean) {
                binding.settingsSwitchGeolocalization.switchSetting.isChecked = serviceAvailable
                setOffersConfigurationStatus(!serviceAvailable)
            }

            override fun onLocationReceived() {
                // This component does not handle location updates, just services availability updates
            }

            override fun onError(errorMsg: String) {
                // Do nothing
            }
        }

    override fun getLayoutResId() = R.layout.fragment_profile_settings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar is set before inflating because it belongs to the host, not to this
        // fragment's layout.
        setToolbarTitleAndColor(
            getString(R.string.title_activity_profile_settings),
            resources.getColor(R.color.brown_grey)
        )
        _binding = FragmentProfileSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupLocationListenerForSwitch calls
        // setOffersConfigurationStatus, and the dialogs must exist before setListeners installs
        // the touch handlers that show them.
        initializeAdapter()
        setupViews()
        initializeAlerts()
        checkForNavigation()
        setupLocationListenerForSwitch()
        setListeners()
        setEasterEggListeners()
    }

    override fun initViewModel() {
        // Scoped to the activity, so the same view model instance and its view state outlive this
        // fragment's view and are shared with anything else in that activity.
        viewModel =
            ViewModelProvider(
                requireActivity()
            )[ProfileSettingsVM::class.java]
    }

    override fun bindViewState() {
        // Observed with the fragment as lifecycle owner; a null state is ignored, and provinces
        // are applied only when the state carries a list.
        viewModel.viewState.observe(this) { viewState ->
            viewState?.let {
                it.provinces?.let { provinces ->
                    setupProvinceSpinner(provinces, it.lastSelectedProvincePosition)
                }
                binding.settingsSwitchNotifications.switchSetting.isChecked =
                    it.isNotificationsEnabled
                binding.settingsSwitchBiometrics.switchSetting.isChecked =
                    it.isBiometricsEnabled

                if (it.isError) {
                    showLoading(false)
                    displayErrorDialog(it.errorMessage)

                    // Clears the flag on the delivered state object itself, so a later re-delivery
                    // of the same object, for instance after the view is recreated, does not show
                    // the error dialog again.
                    viewState.isError = false
                }
            }
        }
    }

    private fun setupProvinceSpinner(
        provinces: List<Province>,
        lastSelectedProvincePosition: Int
    ) {
        // Ends the loading animation started in setupViews, since the province list has now
        // arrived.
        binding.animationLoading.cancelAnimation()
        binding.animationLoading.visibility = View.GONE
        adapter?.provinces = provinces
        // The position indexes the list just given to the adapter; selecting it fires
        // onItemSelected, which logs a change event only when the position differs from the stored
        // one.
        binding.spinnerProvinces.setSelection(lastSelectedProvincePosition)
        if (lastSelectedProvincePosition == 0) {
            binding.spinnerProvinces
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the notifications switch sends the user to system
        // settings, and the real permission may have changed meanwhile; the view model is told so
        // its state agrees.
        val isActive = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
        binding.settingsSwitchNotifications.switchSetting.isChecked = isActive
        viewModel.setNotificationsStatus(isActive)
        logScreenEvent("perfil", "configuracion")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops location updates before the binding is nulled so no callback writes to a released
        // view.
        viewModel.removeGPSListener()
        _binding = null
    }

    /**
     * On success it logs the enable event and starts listening for availability changes; on
     * failure it only unticks the switch and re-enables the province spinner.
     */
    override fun onLocationSetup(isLocationSetup: Boolean) {
        binding.settingsSwitchGeolocalization.switchSetting.isChecked = isLocationSetup
        setOffersConfigurationStatus(!isLocationSetup)
        if (isLocationSetup) {
            FirebaseEventLog.sendEnableGeolocationEvent()
            viewModel.setupLocationAvailabilityListener(locationProviderListener)
        }
    }

    private fun initializeAdapter() {
        adapter = ProvincesSpinnerAdapter(requireContext(), R.layout.item_spinner_region).apply {
            // Rows use item_spinner_region while the open drop-down uses the platform's simple
            // spinner item layout.
            setDropDownViewResource(android.R.layout.simple_spinner_item)
        }
        binding.spinnerProvinces.adapter = adapter
    }

    private fun setupViews() {
        // Setup version name text
        binding.textVersionName.text =
            BKApplication.getStringResource(
                R.string.settings_version,
                BKApplication.getAppVersionName()
            )
        binding.animationLoading.playAnimation()
        binding.animationLoading.visibility = View.VISIBLE
        // The separator under the version text is shown only when BKApplication reports Spain.
        binding.viewSeparatorVersionName.visibility =
            if (BKApplication.isSpain()) View.VISIBLE else View.GONE

        // Handle commands passed in the launching intent
        activity?.intent?.let { handleIntent(it) }

        // Initial values come straight from the view model rather than the observed state; the
        // biometrics switch is later overwritten by bindViewState.
        binding.settingsSwitchTrackingPermissions.switchSetting.isChecked = viewModel.isTrackingEnabled
        binding.sNewsletter.isChecked = viewModel.isNewsletterActive()
        binding.settingsSwitchBiometrics.switchSetting.isChecked = viewModel.isBiometricsActive()
        binding.sNewsletter.isChecked = viewModel.isNewsletterActive()
        // Newsletter and biometrics controls make sense only for a signed-in user, so both are
        // hidden otherwise.
        binding.layoutNewsletter.setVisibleIf(viewModel.isUserLoggedIn)
        binding.settingsSwitchBiometrics.root.setVisibleIf(viewModel.isUserLoggedIn)
    }

    private fun initializeAlerts() {
        // Asks the user to confirm unsubscribing; the newsletter switch stays disabled while this
        // dialog is open.
        newsletterStatusDialog =
            BKTwoOptionsAlertDialog.newUnsuscribeComercialSettingsInstance()
                .apply {
                    setCallback(
                        object : BKTwoOptionsAlertDialog.GenericDialogActions {
                            override fun onDialogPositiveButtonPress() {
                                // Keeping the subscription leaves the switch checked and only
                                // re-enables it, so no request is sent.
                                this@ProfileSettingsFragment.binding.sNewsletter.isEnabled = true
                            }

                            override fun onDialogNegativeButtonPress() {
                                updateNewsletterStatus(false)
                            }
                        }
                    )
                }
        // Shown when the user ticks geolocation; confirming opens the location settings, and the
        // dialog dismisses itself afterwards.
        changePhoneSettingsToGeolocate = BKOneOptionAlertDialog.newChangePhoneSettingsToGeolocateInstance().apply {
            setCallback(object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    super.onConfirmActionPressed()
                    sendToLocationSettings()
                    changePhoneSettingsToGeolocate.dismiss()
                }
            })
        }
    }

    private fun checkForNavigation() {
        // A fragment argument of "mo_faq" jumps straight to the FAQ; the host activity must
        // implement ProfileActionsNavigation or the cast throws.
        arguments?.getString("item")?.let {
            when (it) {
                "mo_faq" -> {
                    (requireActivity() as ProfileActionsNavigation).navigateToMoFAQ()
                }
            }
        }
    }

    private fun setupLocationListenerForSwitch() {
        // Reflect the current location setup on the switch
        binding.settingsSwitchGeolocalization.switchSetting.isChecked = isLocationSetup()
        // Spinner enabled only when location is not set up, the same inverse rule used by the
        // listener and onLocationSetup.
        setOffersConfigurationStatus(!isLocationSetup())

        if (viewModel.isLocationPermissionGranted) {
            // Registered only with permission already granted, inside lifecycleScope on the main
            // thread, so the launch is cancelled with the fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.setupLocationAvailabilityListener(locationProviderListener)
            }
        }
    }

    private fun setListeners() {
        binding.textPrivacy.setOnClickListener {
            launchWebView(
                R.string.title_activity_web_privacy_policy,
                Constants.getPrivacyPolicyUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
            )
        }
        binding.textTerms.setOnClickListener {
            launchWebView(R.string.title_activity_web_terms, Constants.getTermsUrl(), WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL)
        }
        binding.tvPrivacySummary.setOnClickListener {
            launchWebView(
                R.string.settings_privacy_summary,
                Constants.getPrivacySummary(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
            )
        }
        binding.tvLegalInfo.setOnClickListener {
            launchWebView(
                R.string.settings_legal_info,
                Constants.getLegalInfoUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
            )
        }

        // Unlike the touch-driven switches, this one toggles normally and forwards each new value
        // to the view model.
        binding.settingsSwitchTrackingPermissions.switchSetting.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTrackingEnabled(isChecked)
        }
        // Asks the view model for the opposite of the current value, for example checked true
        // requests false; the switch only changes when the view state later reports
        // isBiometricsEnabled.
        binding.settingsSwitchBiometrics.switchSetting.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                viewModel.canUseBiometrics(!binding.settingsSwitchBiometrics.switchSetting.isChecked)
            }
            // Returning true consumes the touch, so the switch never toggles itself.
            true
        }
        binding.sNewsletter.setOnTouchListener { _, event ->
            // Checked and being checked is the opposite thing, being checked refers to
            // the update operation which will be fired after this check
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                // Disabled so repeated taps cannot start a second change; the dialog's positive
                // button or the update callbacks re-enable it.
                binding.sNewsletter.isEnabled = false
                // Currently checked means the user is asking to unsubscribe, which needs
                // confirmation; subscribing is sent at once.
                if (binding.sNewsletter.isChecked) {
                    newsletterStatusDialog.show(
                        childFragmentManager,
                        "unsubscribe_mbk_dialog"
                    )
                } else {
                    updateNewsletterStatus(true)
                }
            }
            true
        }
        binding.settingsSwitchGeolocalization.switchSetting.setOnTouchListener { view, event ->
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                // Checked means location is active, so turning it off has to happen in the system
                // settings; unchecked first explains why the settings are needed.
                val switch = view as SwitchCompat
                if (switch.isChecked) {
                    sendToLocationSettings()
                } else {
                    changePhoneSettingsToGeolocate.show(childFragmentManager, "HomeDeliveryShoppingListFragment")
                }
            }
            true
        }
        // A view keeps one click listener, so these replace the privacy and terms listeners set
        // above; both open the same URLs and titles.
        binding.textTerms.setOnClickListener { launchTerms() }
        binding.textPrivacy.setOnClickListener { launchPrivacyPolicy() }

        // The switch itself does not change the permission; onResume reads it back after the user
        // returns from the notification settings.
        binding.settingsSwitchNotifications.switchSetting.setOnClickListener {
            startActivity(IntentHelper.getNotificationsSettingsIntent())
        }

        binding.spinnerProvinces.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Logs a province change only when the pick differs from the stored position
                    // or no state exists yet, so the programmatic setSelection for the stored
                    // province is not counted.
                    if (viewModel.viewState.value == null ||
                        viewModel.viewState.value?.lastSelectedProvincePosition != position
                    ) {
                        FirebaseEventLog.sendChangeProvinceEvent()
                    }
                    (parent?.getItemAtPosition(position) as Province?)?.let { province ->
                        viewModel.selectProvince(province)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    private fun displayErrorDialog(errorMessage: String?) {
        // Maps the biometrics messages listed here to localized strings; any other message,
        // including null, is passed to showGenericError unchanged.
        when (errorMessage) {
            "Biometric features are currently unavailable." ->
                showGenericError(getString(R.string.biometrics_error_unavailable_hardware))
            "A security vulnerability has been discovered and the sensor is unavailable until a security update has addressed this issue." ->
                showGenericError(getString(R.string.biometrics_error_security_update))
            "Biometrics status is unknown." ->
                showGenericError(getString(R.string.biometrics_error_unknown))
            "Biometrics are not supported on this device." ->
                showGenericError(getString(R.string.biometrics_error_unsupported))
            "No biometric features available on this device." ->
                showGenericError(getString(R.string.biometrics_error_no_hardware))
            "Biometrics have not been enrolled." ->
                showGenericError(getString(R.string.biometrics_error_none_enrolled))
            else ->
                showGenericError(errorMessage)
        }
    }

    private fun handleIntent(intent: Intent) {
        // Only one command is recognised; any other value or a missing extra does nothing.
        when (intent.getStringExtra("profile_settings_command")) {
            "profile_settings_command_open_faq" -> {
                // The extra is removed first so a recreated fragment reading the same intent does
                // not open the FAQ again.
                intent.removeExtra("profile_settings_command")
                // Open MBK FAQ url
                launchLoyaltyFAQ()

                // Close the activity when the user is not logged in
                if (!viewModel.isUserLoggedIn) {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * True enables the adapter and spinner and shows the label in black; false disables both and
     * greys the label. Callers pass the negation of location availability.
     */
    private fun setOffersConfigurationStatus(isResultError: Boolean) {
        adapter?.isEnabled = isResultError
        binding.spinnerProvinces.isEnabled = isResultError
        if (isResultError) {
            binding.textConfiguration.setTextColor(BKApplication.getColorResourceCompat(R.color.black))
        } else {
            binding.textConfiguration.setTextColor(BKApplication.getColorResourceCompat(R.color.brown_grey))
        }
    }

    private fun launchLoyaltyFAQ() {
        logScreenEvent(
            "perfil", "mis coronas", "niveles"
        )
        val faqMbkUrl =
            Constants.getFaqMbkUrl()

        launchWebView(R.string.settings_faqs_mbk, faqMbkUrl, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL)
    }

    private fun launchPrivacyPolicy() {
        val url = Constants.getPrivacyPolicyUrl()
        launchWebView(R.string.title_activity_web_privacy_policy, url, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL)
    }

    private fun launchTerms() {
        val url = Constants.getTermsUrl()
        launchWebView(R.string.title_activity_web_terms, url, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL)
    }

    private fun launchWebView(
        titleResId: Int,
        url: String,
        fontSize: Int
    ) {
        startActivity(WebActivity.newInstance(requireActivity(), titleResId, url, fontSize))
    }

    private fun setEasterEggListeners() {
        setVersionTextTypeFaceOnDebugMode()
        // The toast below subtracts each click() result from 5, matching the first argument here.
        val easterEggHandler = ContinuousClicksHandler(5,  1000L)
        easterEggHandler.registerCallback(object : ContinuousClicksHandler.ContinuousClicksCallback {
            override fun onContinuousClicksSuccessful() {
                // The token arrives asynchronously; it is copied to the clipboard and handed to
                // SalesforceSdkHelper, while debug mode toggles immediately.
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    setClipboard(it)
                    SalesforceSdkHelper.setFirebasePushToken(it)
                }
                viewModel.switchDebugMode()
                setVersionTextTypeFaceOnDebugMode()
            }
        })
        binding.textVersionName.setOnClickListener {
            // For example a counter of 3 shows "Need 2 more clicks"; the wording depends on
            // whether debug mode is currently on.
            val currentCounterValue = easterEggHandler.click()
            BKApplication.notifyDebugWithShortToast(
                if (!viewModel.debugModeStatus)
                    "Need ${5 - currentCounterValue} more clicks to activate the easter egg!"
                else
                    "Need ${5 - currentCounterValue} more clicks to reset the easter egg!"
            )
        }
    }

    private fun setVersionTextTypeFaceOnDebugMode() {
        binding.textVersionName.setTypeface(
            null,
            if (viewModel.debugModeStatus) Typeface.BOLD else Typeface.NORMAL
        )
    }

    private fun setClipboard(text: String) {
        // Returns quietly when the fragment has no context or the service is not a
        // ClipboardManager, as can happen when the token callback arrives after detaching.
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun updateNewsletterStatus(status: Boolean) {
        // Sets the switch before the request. The callbacks re-enable the switch that was disabled
        // on touch; on error it shows the stored status again, which the failure left unchanged.
        binding.sNewsletter.isChecked = status
        // The first lambda handles success, the second failure, whose error is turned into a
        // message through ErrorHelper before being shown.
        viewModel.handleNewsletterChange(status, {
            binding.sNewsletter.isEnabled = true
        }, {
            binding.sNewsletter.isChecked = viewModel.isNewsletterActive()
            binding.sNewsletter.isEnabled = true
            showGenericError(ErrorHelper.getParsedErrorMessage(it))
        })
    }
}
