/*
 * Stores app and user state as key-value pairs in one SharedPreferences instance. Each accessor
 * pairs a private key constant with a read or write through SharePreferencesUtil. Reads use
 * per-key fallbacks: empty string, null, false, true, -1 or a computed value. So what a method
 * returns for an absent key depends on the method. A Calendar and a DeviceInfoBody are stored as
 * Gson JSON strings. The constructor registers a listener that pushes every changed key name into
 * a PublishSubject, and the boolean observables filter that stream for their own key and read it
 * again. clearUserData groups the removals done at sign-out.
 */
package es.welnonix.android;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import es.welnonix.android.api.belrabex.body.DeviceInfoBody;
import es.welnonix.android.util.SharePreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;

public class BKPreferences implements IBKPreferences {

    /**
     * Each string value is the key under which the value is saved on disk. Changing one leaves
     * data saved under the old key unreachable, so existing installs would read that setting's
     * fallback instead.
     */
    private static final String WALKTHROUGH_SEEN = "walkthrough_seen";
    private static final String FIRST_LOGIN = "first_login";
    private static final String COOKIE = "COOKIE";
    private static final String GEO_LOCALIZATION = "geo_localization";
    private static final String TRACKING_SELECTION = "tracking_selection";
    private static final String NOTIFICATIONS = "notifications";
    private static final String NOTIFICATIONS_TOKEN = "notifications_token";
    private static final String SELECTED_PROVINCE = "selected_province";
    private static final String SELECTED_PROVINCE_NAME = "selected_province_name";
    private static final String ORDER_ADDRESS = "order_address";
    private static final String ORDER_OID = "current_order_oid";
    private static final String USER_OID = "user_oid";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_NAME = "user_name";
    private static final String PERSONAL_ID = "personalId";
    private static final String USER_PASSWORD = "user_password";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_LOGIN_STATUS = "user_login_status";
    private static final String SESSIONM_ID = "sessionM_id";
    private static final String SESSIONM_SMTICKET_USER_ID = "sessionM_smticket_user_id";
    /**
     * Still used by the deprecated loyalty-selection accessors. clearUserData does not remove this
     * key.
     */
    @Deprecated
    private static final String LOYALTY_SELECTION = "loyalty_selection";
    private static final String SESSIONM_QR_USER_ID = "sessionM_qr_user_id";
    private static final String LOYALTY_AVAILABILITY = "loyalty_availability";
    private static final String SALESFORCE_ID = "salesforce_id";

    private static final String SHOW_NEWSLETTER_DIALOG = "show_newsletter";
    private static final String NEWS_LETTER_ACTIVE = "news_letter_active";
    private static final String GROUP_ORDER_TUTORIAL_SEEN = "group_order_tutorial_seen";
    private static final String OFFER_REGISTER_ACTIVATED = "activated";
    private static final String OFFER_REGISTER_ACTIVATED_CODE = "activated_code";
    /**
     * The one backing store used by every accessor and by the change listener. It is supplied
     * through the package-private constructor.
     */
    private final SharedPreferences sharedPreferences;
    private static final String BATMAN_SHOWED_DATE = "batman_date";
    private static final String ADD_MO_FREE_FRIES = "mo_free_fries";
    private static final String SHOW_FREE_FRIES_POPUP = "show_free_fries_popup";
    private static final String SHOW_LAST_ORDER_SUMMER_CAMPAIGN = "show_last_order_summer_campaign";
    private static final String IS_DEBUG_MODE = "is_debug_mode";
    private static final String IS_BIOMETRICS_ACTIVE = "is_biometrics_active";
    private static final String SHOULD_SHOW_PREFFERED_AUTHENTICATION_POPUP =
            "should_show_preffered_authentication_popup";
    private static final String TRANSACTION_ID = "transaction_id";
    private static final String SHOULD_SHOW_TUTORIAL = "should_show_tutorial";
    private static final String BACKGROUND_DATE_TIME = "background_date_time";
    private static final String RESET_PROVINCE = "reset_province";
    private static final String HEADER_OFFERS_NUMBER = "offers_nr";
    private static final String HEADER_OFFERS_CROWNS = "offers_crowns";
    private static final String DEVICE_INFO = "device_info";
    private static final String LOYALTY_MIGRATION_PHASE = "loyalty_migration_phase";
    private static final String LOYALTY_MIGRATION_SHORT_DATA = "loyalty_migration_short_data";
    private static final String LOYALTY_MIGRATION_MEDIUM_DATA = "loyalty_migration_medium_data";
    private static final String SELECTED_PROVINCE_GEOCODE = "selected_province_geocode";
    /**
     * One Gson instance serves both JSON-encoded values, the background Calendar and the
     * DeviceInfoBody.
     */
    private Gson gson = new Gson();
    /**
     * Carries the names of changed keys, fed only by the listener. It has no replay, so a late
     * subscriber misses earlier changes, which is why getObservableBooleanPreference adds its own
     * first emission.
     */
    private PublishSubject<String> preferencesKeyChangedSubject;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only through weak
     * references. A lambda with no other reference could be garbage-collected, and key changes
     * would then stop reaching the subject.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    BKPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        preferencesKeyChangedSubject = PublishSubject.create();
        // Forwards the name of every changed key to the subject without filtering. Each boolean
        // observable does its own filtering downstream.
        preferenceChangeListener = (preferences, key) ->
                preferencesKeyChangedSubject.onNext(key);
        // Registration happens in the constructor, so changes are observed from before any
        // accessor can run.
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    public void setWalkthroughSeen(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, WALKTHROUGH_SEEN, value);
    }

    @Override
    public Boolean getWalkthroughSeen() {
        return SharePreferencesUtil.getBoolean(sharedPreferences, WALKTHROUGH_SEEN);
    }

    @Override
    public void saveCookies(String value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, COOKIE, value);
    }

    @Override
    public String loadCookies() {
        // Uses an empty-string fallback, so loadCookies never returns null for a missing cookie,
        // whereas hasCookies checks a different overload.
        return SharePreferencesUtil.getString(sharedPreferences, COOKIE, "");
    }

    @Override
    public boolean hasCookies() {
        // Compares the two-argument getString overload with null. Whether a missing key counts as
        // having cookies depends on that overload's fallback, not on the empty string that
        // loadCookies uses.
        return SharePreferencesUtil.getString(sharedPreferences, COOKIE) != null;
    }

    @Override
    public void clearCookie() {
        SharePreferencesUtil.removeKeys(sharedPreferences, COOKIE);
    }

    @Override
    public void setGeoLocalizationSelection(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, GEO_LOCALIZATION, value);
    }

    @Override
    public Boolean getGeoLocalizationSelection() {
        return SharePreferencesUtil.getBoolean(sharedPreferences, GEO_LOCALIZATION);
    }

    @Override
    public void setNotificationsSelection(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, NOTIFICATIONS, value);
    }

    @Override
    public Boolean getNotificationsSelection() {
        return SharePreferencesUtil.getBoolean(sharedPreferences, NOTIFICATIONS);
    }

    @Override
    public void setNotificationsToken(String token){
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, NOTIFICATIONS_TOKEN, token);
    }

    @Override
    public String getNotificationsToken(){
        // Uses the two-argument overload, so a missing token yields whatever SharePreferencesUtil
        // supplies by default.
        return SharePreferencesUtil.getString(sharedPreferences, NOTIFICATIONS_TOKEN);
    }

    @Override
    public void setSelectedProvinceId(int id) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SELECTED_PROVINCE, id);
    }

    @Override
    public int getSelectedProvinceId() {
        // Reads with no explicit fallback. resetProvince removes this key, so after a reset the
        // util's getInt default comes back instead of the old id.
        return SharePreferencesUtil.getInt(sharedPreferences, SELECTED_PROVINCE);
    }

    @Override
    public void setSelectedProvinceGeocode(String geocode) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SELECTED_PROVINCE_GEOCODE,
                geocode);
    }

    @Override
    public String getSelectedProvinceGeocode() {
        // Returns an empty string when the key is unset, including after resetProvince has removed
        // it.
        return SharePreferencesUtil.getString(sharedPreferences, SELECTED_PROVINCE_GEOCODE, "");
    }

    @Override
    public void setSelectedProvinceName(String provinceName) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SELECTED_PROVINCE_NAME,
                provinceName);
    }

    @Override
    public String getSelectedProvinceName() {
        // The fallback comes from BKApplication and is computed on every call, even when a name is
        // stored, because Java evaluates arguments eagerly. resetProvince leaves this key in
        // place.
        return SharePreferencesUtil.getString(sharedPreferences, SELECTED_PROVINCE_NAME,
                BKApplication.getDefaultProvinceName());
    }

    @Override
    public void setDeliverySelectedAddress(String deliverySelectedAddress) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, ORDER_ADDRESS,
                deliverySelectedAddress);
    }

    @Override
    public String getDeliverySelectedAddress() {
        return SharePreferencesUtil.getString(sharedPreferences, ORDER_ADDRESS, "");
    }

    @Override
    public void setCurrentOrderOid(String currentOrderOid) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, ORDER_OID, currentOrderOid);
    }

    @Override
    public String getCurrentOrderOid() {
        // The explicit null fallback means callers must handle a null oid when no value is stored.
        return SharePreferencesUtil.getString(sharedPreferences, ORDER_OID, null);
    }

    @Override
    public int getUserOid() {
        return SharePreferencesUtil.getInt(sharedPreferences, USER_OID);
    }

    @Override
    public void setUserOid(int userOid) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, USER_OID, userOid);
    }

    @Override
    public void clearUserOid() {
        SharePreferencesUtil.removeKeys(sharedPreferences, USER_OID);
    }

    @Override
    public String getUserEmail() {
        return SharePreferencesUtil.getString(sharedPreferences, USER_EMAIL);
    }

    @Override
    public void setUserEmail(String userEmail) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, USER_EMAIL, userEmail);
    }

    @Override
    public void clearUserEmail() {
        SharePreferencesUtil.removeKeys(sharedPreferences, USER_EMAIL);
    }

    @Override
    public String getUserName() {
        return SharePreferencesUtil.getString(sharedPreferences, USER_NAME);
    }

    @Override
    public void setUserName(String name) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, USER_NAME, name);
    }

    @Override
    public String getPersonalId() {
        // Uses an empty-string fallback. clearUserData does not remove this key, so it survives
        // sign-out.
        return SharePreferencesUtil.getString(sharedPreferences, PERSONAL_ID, "");
    }

    @Override
    public void setPersonalId(String id) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, PERSONAL_ID, id);
    }

    @Override
    public void clearUserName() {
        SharePreferencesUtil.removeKeys(sharedPreferences, USER_NAME);
    }

    @Override
    public String getUserPassword() {
        return SharePreferencesUtil.getString(sharedPreferences, USER_PASSWORD);
    }

    @Override
    public void setUserPassword(String password) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, USER_PASSWORD, password);
    }

    @Override
    public void clearUserPassword() {
        SharePreferencesUtil.removeKeys(sharedPreferences, USER_PASSWORD);
    }

    @Override
    public String getPhoneNumber() {
        return SharePreferencesUtil.getString(sharedPreferences, USER_PHONE, "");
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, USER_PHONE, phoneNumber);
    }

    @Override
    public void clearPhoneNumber() {
        SharePreferencesUtil.removeKeys(sharedPreferences, USER_PHONE);
    }

    @Override
    public void setUserIsLoggedIn(Boolean isLoggedIn) {
        // The write makes the listener emit USER_LOGIN_STATUS, which drives
        // isUserLoggedInObservable.
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, USER_LOGIN_STATUS, isLoggedIn);
    }

    @Override
    public Boolean isUserLoggedIn() {
        return SharePreferencesUtil.getBoolean(sharedPreferences, USER_LOGIN_STATUS);
    }

    @Override
    public Observable<Boolean> isUserLoggedInObservable() {
        // Emits false first when the key has never been written, because the observable reads with
        // a false default.
        return getObservableBooleanPreference(USER_LOGIN_STATUS);
    }

    @Override
    public Observable<Boolean> isLoyaltyAvailableObservable() {
        return getObservableBooleanPreference(LOYALTY_AVAILABILITY);
    }

    /**
     * Resets the account-related keys. Login is written false first, and biometrics are set false
     * rather than removed. The offer counters are overwritten with -1 by clearUserOffersData
     * instead of being removed. Walkthrough, province, personal id, notification token, device
     * info and the other flags not called here keep their values.
     */
    @Override
    public void clearUserData() {
        setUserIsLoggedIn(false);
        setIsBiometricsActive(false);
        clearCookie();
        clearUserOid();
        clearUserEmail();
        clearUserName();
        clearUserPassword();
        clearPhoneNumber();

        clearSessionMId();
        clearSmTicketUserId();
        clearSessionMQrId();
        clearLoyaltyAvailability();
        clearSalesforceId();
        clearUserOffersData();
    }

    @Override
    public void setSessionMId(String sessionMId) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SESSIONM_ID, sessionMId);
    }

    @Override
    public String getSessionMId() {
        return SharePreferencesUtil.getString(sharedPreferences, SESSIONM_ID, "");
    }

    @Override
    public void clearSessionMId() {
        SharePreferencesUtil.removeKeys(sharedPreferences, SESSIONM_ID);
    }

    @Override
    public void setSmTicketUserId(String smTicketUserId) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SESSIONM_SMTICKET_USER_ID,
                smTicketUserId);
    }

    @Override
    public String getSmTicketUserId() {
        // The explicit null fallback means a missing id reads as null, not as an empty string.
        return SharePreferencesUtil.getString(sharedPreferences, SESSIONM_SMTICKET_USER_ID, null);
    }

    @Override
    public void clearSmTicketUserId() {
        SharePreferencesUtil.removeKeys(sharedPreferences, SESSIONM_SMTICKET_USER_ID);
    }

    @Override
    public void setSessionMQrId(String sessionMQrId) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SESSIONM_QR_USER_ID,
                sessionMQrId);
    }

    @Override
    public String getSessionMQrId() {
        // Also uses a null fallback, so callers must expect null when no QR id is saved.
        return SharePreferencesUtil.getString(sharedPreferences, SESSIONM_QR_USER_ID, null);
    }

    @Override
    public void clearSessionMQrId() {
        SharePreferencesUtil.removeKeys(sharedPreferences, SESSIONM_QR_USER_ID);
    }

    @Override
    public void setLoyaltyAvailability(Boolean loyaltyAvailability) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, LOYALTY_AVAILABILITY,
                loyaltyAvailability);
    }

    @Override
    public Boolean getLoyaltyAvailability() {
        // Defaults to false, which matches what isLoyaltyAvailableObservable emits for an unset
        // key.
        return SharePreferencesUtil.getBoolean(sharedPreferences, LOYALTY_AVAILABILITY, false);
    }

    @Override
    public void clearLoyaltyAvailability() {
        SharePreferencesUtil.removeKeys(sharedPreferences, LOYALTY_AVAILABILITY);
    }

    @Override
    @Deprecated
    public void setLoyaltySelection(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, LOYALTY_SELECTION, value);
    }

    @Override
    @Deprecated
    public Boolean getLoyaltySelection() {
        // The deprecated key can still be read, with a false default.
        return SharePreferencesUtil.getBoolean(sharedPreferences, LOYALTY_SELECTION, false);
    }

    // Emits the current value first, then again each time the key changes
    private Observable<Boolean> getObservableBooleanPreference(String key) {
        // Trace for USER_LOGIN_STATUS: on subscribe, startWith injects the key, filter passes it,
        // and map reads false if it is unset. A later setUserIsLoggedIn(true) makes the listener
        // emit the key, so true follows, while writes to any other key are dropped by the filter.
        // Removing the key also emits it, and getBoolean then yields false. Each subscriber gets
        // its own initial read.
        return preferencesKeyChangedSubject
                .startWith(key)
                .filter((it) -> it.equals(key))
                .map((it) -> sharedPreferences.getBoolean(it, false));
    }

    @Override
    public void setSalesforceId(String id) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SALESFORCE_ID, id);
    }

    @Override
    public String getSalesforceId() {
        return SharePreferencesUtil.getString(sharedPreferences, SALESFORCE_ID);
    }

    @Override
    public void clearSalesforceId() {
        SharePreferencesUtil.removeKeys(sharedPreferences, SALESFORCE_ID);
    }

    @Override
    public Boolean getTrackingSelection() {
        // Unlike the plain flags here, this reads through getNullableBoolean. Callers that unbox
        // the result should check for null, since unboxing null throws NullPointerException.
        return SharePreferencesUtil.getNullableBoolean(sharedPreferences, TRACKING_SELECTION);
    }

    @Override
    public void setTrackingSelection(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, TRACKING_SELECTION, value);
    }

    @Override
    public Boolean showNewsletterDialog() {
        // Also read through getNullableBoolean, so the returned Boolean needs a null check before
        // unboxing.
        return SharePreferencesUtil.getNullableBoolean(sharedPreferences, SHOW_NEWSLETTER_DIALOG);
    }

    @Override
    public void setShowNewsletterDialog(Boolean showNewsletterDialog) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SHOW_NEWSLETTER_DIALOG,
                showNewsletterDialog);
    }

    @Override
    public Boolean isNewsletterActive() {
        // Same nullable read as the other newsletter flag.
        return SharePreferencesUtil.getNullableBoolean(sharedPreferences, NEWS_LETTER_ACTIVE);
    }

    @Override
    public void setIsNewsletterActive(Boolean isNewsletterActive) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, NEWS_LETTER_ACTIVE,
                isNewsletterActive);
    }

    @Override
    public void setGroupOrderTutorialSeen(Boolean tutorialSeenState) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, GROUP_ORDER_TUTORIAL_SEEN,
                tutorialSeenState);
    }

    @Override
    public Boolean getGroupOrderTutorialSeen() {
        return SharePreferencesUtil.getBoolean(sharedPreferences, GROUP_ORDER_TUTORIAL_SEEN);
    }

    @Override
    public Long getBatmanPopupDate() {
        // Epoch milliseconds written by setBatmanPopupDate. A never-set key yields the util's
        // getLong default.
        return SharePreferencesUtil.getLong(sharedPreferences, BATMAN_SHOWED_DATE);
    }

    @Override
    public void setBatmanPopupDate() {
        // Takes no argument and always stamps the current wall-clock time in epoch milliseconds,
        // so each call overwrites the previous date.
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, BATMAN_SHOWED_DATE,
                System.currentTimeMillis());
    }

    @Override
    public Boolean getOfferRegisterActivated() {
        return SharePreferencesUtil.getBoolean(sharedPreferences, OFFER_REGISTER_ACTIVATED);
    }

    @Override
    public void setOfferRegisterActivated() {
        // A one-way flag: this class only ever writes true, and nothing here removes the key.
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, OFFER_REGISTER_ACTIVATED,
                true);
    }

    @Override
    public Boolean getFirstLogin() {
        // Reads true when unset. setFirstLogin stores false, so calling it marks the first login
        // as used up instead of setting a chosen value.
        return SharePreferencesUtil.getBoolean(sharedPreferences, FIRST_LOGIN, true);
    }

    @Override
    public void setFirstLogin() {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, FIRST_LOGIN, false);
    }

    @Override
    public Boolean getShouldShowFreeProductMOPopup() {
        // The same one-shot pattern: true until setShouldShowFreeProductMOPopup stores false.
        return SharePreferencesUtil.getBoolean(sharedPreferences, SHOW_FREE_FRIES_POPUP, true);
    }

    @Override
    public void setShouldShowFreeProductMOPopup() {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SHOW_FREE_FRIES_POPUP, false);
    }

    @Override
    public Boolean getShouldAddFreeProductMOInOrder() {
        // One-shot as well: true until setShouldAddFreeProductMOInOrder stores false.
        return SharePreferencesUtil.getBoolean(sharedPreferences, ADD_MO_FREE_FRIES, true);
    }

    @Override
    public void setShouldAddFreeProductMOInOrder() {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, ADD_MO_FREE_FRIES, false);
    }

    @Override
    public String getOfferRegisterCode() {
        return SharePreferencesUtil.getString(sharedPreferences, OFFER_REGISTER_ACTIVATED_CODE);
    }

    @Override
    public void setOfferRegisterCode(String value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, OFFER_REGISTER_ACTIVATED_CODE,
                value);
    }

    @Override
    public void setDebugMode(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, IS_DEBUG_MODE, value);
    }

    /**
     * The explicit false fallback keeps debug mode off on a fresh install.
     */
    @Override
    public Boolean isDebugMode() {
        //View as false when not initialized
        return SharePreferencesUtil.getBoolean(sharedPreferences, IS_DEBUG_MODE, false);
    }

    @Override
    public void setShowLastOrderSummerCampaign(Boolean isShowLastOrderActive) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences,
                SHOW_LAST_ORDER_SUMMER_CAMPAIGN, isShowLastOrderActive);
    }

    @Override
    public Boolean getShowLastOrderSummerCampaign() {
        //View as false when not initialized
        return SharePreferencesUtil.getBoolean(sharedPreferences, SHOW_LAST_ORDER_SUMMER_CAMPAIGN,
                false);
    }

    @Override
    public void setIsBiometricsActive(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, IS_BIOMETRICS_ACTIVE, value);
    }

    @Override
    public Boolean isBiometricsActive() {
        //View as false when not initialized
        return SharePreferencesUtil.getBoolean(sharedPreferences, IS_BIOMETRICS_ACTIVE, false);
    }

    @Override
    public void setShouldShowPrefferedAuthenticationPopup(Boolean value) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences,
                SHOULD_SHOW_PREFFERED_AUTHENTICATION_POPUP, value);
    }

    @Override
    public Boolean shouldShowPrefferedAuthenticationPopup() {
        // True only if the popup flag, which defaults to true, is still set and the user is logged
        // in. The && skips the login read when the flag is false. Example: with the key never
        // written and the user logged in, the result is true. After
        // setShouldShowPrefferedAuthenticationPopup(false), the result is false whatever the login
        // state.
        return SharePreferencesUtil.getBoolean(sharedPreferences,
                SHOULD_SHOW_PREFFERED_AUTHENTICATION_POPUP, true) && isUserLoggedIn();
    }

    @Override
    public void setShouldShowTutorial(Boolean isShouldShowTutorial) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, SHOULD_SHOW_TUTORIAL,
                isShouldShowTutorial);
    }

    @Override
    public Boolean shouldShowTutorial() {
        // The stored flag is negated, so writing true through setShouldShowTutorial makes this
        // return false. Example: an unset key reads false, negated to true, so the result equals
        // BKApplication.isSpain(). After true is stored, the result is false in every country.
        return !SharePreferencesUtil.getBoolean(sharedPreferences, SHOULD_SHOW_TUTORIAL, false) &&
                BKApplication.isSpain();
    }

    @Override
    public void setBackgroundDateAndTime(Calendar dateAndTime) {
        // Serialized with Gson's built-in Calendar adapter, which writes year, month, day, hour,
        // minute and second. Milliseconds and time zone are not part of the stored text.
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, BACKGROUND_DATE_TIME,
                gson.toJson(dateAndTime));
    }

    @Override
    public Calendar getBackgroundDateAndTime() {
        // When nothing is stored, the fallback is the JSON of a fresh Calendar, so the method
        // returns roughly the current time. That fallback is built on every call, even when a
        // value exists.
        return gson.fromJson(SharePreferencesUtil.getString(sharedPreferences, BACKGROUND_DATE_TIME,
                gson.toJson(Calendar.getInstance())), Calendar.class);
    }

    @Override
    public void resetProvince() {
        // The flag is written before the province id and geocode are removed, so
        // shouldResetProvince reads false afterwards. The province name key is not touched.
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, RESET_PROVINCE, true);
        SharePreferencesUtil.removeKeys(sharedPreferences, SELECTED_PROVINCE);
        SharePreferencesUtil.removeKeys(sharedPreferences, SELECTED_PROVINCE_GEOCODE);
    }

    @Override
    public Boolean shouldResetProvince() {
        // True until resetProvince has run once, and only when BKApplication.isPortugal() holds.
        // Example: on a fresh install in Portugal the flag reads false, negated to true. After
        // resetProvince stores true, the result stays false.
        return !SharePreferencesUtil.getBoolean(sharedPreferences, RESET_PROVINCE, false) &&
                BKApplication.isPortugal();
    }

    @Override
    public void setHeaderOffersNumber(int nrOffers) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, HEADER_OFFERS_NUMBER, nrOffers);
    }

    @Override
    public int getHeaderOffersNumber() {
        // Returns -1 when unset, which differs from any count of zero or more. clearUserOffersData
        // writes -1, so a cleared counter reads the same as one never set.
        return SharePreferencesUtil.getInt(sharedPreferences, HEADER_OFFERS_NUMBER, -1);
    }

    @Override
    public void setHeaderOffersCrowns(int crowns) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, HEADER_OFFERS_CROWNS, crowns);
    }

    @Override
    public int getHeaderOffersCrowns() {
        return SharePreferencesUtil.getInt(sharedPreferences, HEADER_OFFERS_CROWNS, -1);
    }

    @Override
    public void clearUserOffersData() {
        // Both counters are overwritten with -1 rather than removed, and each write also emits its
        // key to the change subject.
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, HEADER_OFFERS_CROWNS, -1);
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, HEADER_OFFERS_NUMBER, -1);
    }

    @Override
    public void setUserDeviceInfo(DeviceInfoBody data) {
        // Stored as Gson JSON. Gson serializes a null argument as the text null, which reads back
        // as null.
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, DEVICE_INFO, gson.toJson(data));
    }

    @Override
    public DeviceInfoBody getUserDeviceInfo() {
        // Parsed back with Gson. When getString yields null, Gson.fromJson returns null instead of
        // throwing, so callers receive null for missing device info.
        return gson.fromJson(SharePreferencesUtil.getString(sharedPreferences, DEVICE_INFO),
                DeviceInfoBody.class);
    }

    @Override
    public void setLoyaltyMigrationPhase(String migrationPhase) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, LOYALTY_MIGRATION_PHASE,
                migrationPhase);
    }

    @Override
    public String getLoyaltyMigrationPhase() {
        // Returns an empty string when no migration phase is stored.
        return SharePreferencesUtil.getString(sharedPreferences, LOYALTY_MIGRATION_PHASE, "");
    }

    @Override
    public void setLoyaltyMigrationShortHeaderData(String shortHeaderData) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences, LOYALTY_MIGRATION_SHORT_DATA,
                shortHeaderData);
    }

    @Override
    public String getLoyaltyMigrationShortHeaderData() {
        // Returns an empty string when unset, like the other migration fields.
        return SharePreferencesUtil.getString(sharedPreferences, LOYALTY_MIGRATION_SHORT_DATA, "");
    }

    @Override
    public void setLoyaltyMigrationMediumHeaderData(String mediumHeaderData) {
        SharePreferencesUtil.putValueInSharedPref(sharedPreferences,
                LOYALTY_MIGRATION_MEDIUM_DATA, mediumHeaderData);
    }

    @Override
    public String getLoyaltyMigrationMediumHeaderData() {
        // Also returns an empty string when no medium header data is stored.
        return SharePreferencesUtil.getString(sharedPreferences, LOYALTY_MIGRATION_MEDIUM_DATA,
                "");
    }
}
