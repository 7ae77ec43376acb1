/*
 * Keeps the user's tracking-consent choice and turns collection on or off to match it for
 * Salesforce, Facebook, Amazon, Firebase Analytics and Crashlytics. initTracking reapplies the
 * stored choice and also sets the province user property. setTrackingEnabled saves a new choice
 * and applies it straight away. The choice is read and written through one UserSelectionsManager
 * built over the app preferences.
 */
package es.welnonix.android.analytics

import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics

import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.amazon.AmazonAnalyticsClient
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.business.location.GeocodeProvider
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService

/**
 * Tracks user's consent to process personal data and updates
 * analytics clients.
 */
object UserDataTrackingClient {
    /**
     * Created when the object is first accessed, so getBKPreferences is called at that moment.
     */
    private val userSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences())

    /**
     * Restores the tracking state of the analytics clients from the stored consent
     */
    fun initTracking() {
        val context = BKApplication.getAppContext()
        // A null selection means consent was never asked, and it is treated as disabled.
        val isTrackingEnabled = isTrackingEnabled() ?: false

        // Salesforce is initialised here with the flag. setTrackingStatus starts or stops it
        // instead.
        SalesforceAnalyticsManagerProvider.get().init(context, isTrackingEnabled)
        setFacebookAnalyticsTrackingStatus(isTrackingEnabled)
        setAmazonTrackingStatus(isTrackingEnabled)
        BKApplication.getFirebaseAnalyticsClient().setAnalyticsCollectionEnabled(isTrackingEnabled)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isTrackingEnabled)
        // The province property is set only here, not when the consent changes.
        setProvinceProperty()
    }

    fun wasConsentRequested(): Boolean {
        // Any stored answer, true or false, counts as requested. Only null means the user has not
        // been asked yet.
        return userSelectionsManager.getTrackingConsentSelection() != null
    }

    fun isTrackingEnabled(): Boolean? {
        return userSelectionsManager.getTrackingConsentSelection()
    }

    fun setTrackingEnabled(consent: Boolean) {
        userSelectionsManager.setTrackingConsentSelection(consent)
        setTrackingStatus(consent)
    }

    private fun setTrackingStatus(isTrackingEnabled: Boolean) {
        setSalesForceTrackingStatus(isTrackingEnabled)
        setFacebookAnalyticsTrackingStatus(isTrackingEnabled)
        setAmazonTrackingStatus(isTrackingEnabled)
        BKApplication.getFirebaseAnalyticsClient().setAnalyticsCollectionEnabled(isTrackingEnabled)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isTrackingEnabled)
    }

    private fun setFacebookAnalyticsTrackingStatus(trackingEnabled: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(trackingEnabled)
        FacebookSdk.setAdvertiserIDCollectionEnabled(trackingEnabled)
        FacebookSdk.setAutoInitEnabled(trackingEnabled)
        // fullyInitialize runs only when enabling. Disabling just clears the three SDK flags.
        if (trackingEnabled) {
            FacebookSdk.fullyInitialize()
        }

    }

    private fun setSalesForceTrackingStatus(trackingEnabled: Boolean) {
        if (trackingEnabled) {
            SalesforceAnalyticsManagerProvider.get().start(BKApplication.getAppContext())
        } else {
            SalesforceAnalyticsManagerProvider.get().stop()
        }
    }

    private fun setAmazonTrackingStatus(trackingEnabled: Boolean) {
        if (trackingEnabled) {
            AmazonAnalyticsClient.instance.init(BKApplication.getCurrentApplication())
        } else {
            AmazonAnalyticsClient.instance.stop()
        }
    }

    private fun setProvinceProperty() {
        val userStore = GeocodeProvider.getCurrentGeocode(userSelectionsManager, LocationService)
        FirebaseEventLog.setUserProvince(userStore)
    }
}
