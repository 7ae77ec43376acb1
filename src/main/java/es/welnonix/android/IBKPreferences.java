/*
 * Declares the app's stored settings and session values, read and written through one
 * implementation that holds all the state, so a getter returns whatever the last setter or clear
 * call left. Most members come as a setter and getter over one value, and many user, loyalty and
 * offer fields add their own clear method. Flags use the Boolean wrapper, so a caller that unboxes
 * one must allow for null.
 */
package es.welnonix.android;

import es.welnonix.android.api.belrabex.body.DeviceInfoBody;

import io.reactivex.Observable;

import java.util.Calendar;

/**
 * The app's persisted settings and session fields, backed by the shared preferences file
 * (see {@link BKPreferences}). Obtained through {@link BKApplication#getBKPreferences()}.
 */
public interface IBKPreferences {
    void setWalkthroughSeen(Boolean value);

    Boolean getWalkthroughSeen();

    /**
     * Cookies are kept as one string. hasCookies lets a caller test for a stored value without
     * reading it, and clearCookie removes it.
     */
    void saveCookies(String value);

    String loadCookies();

    boolean hasCookies();

    void clearCookie();

    void setGeoLocalizationSelection(Boolean value);

    Boolean getGeoLocalizationSelection();

    void setNotificationsSelection(Boolean value);

    Boolean getNotificationsSelection();

    void setNotificationsToken(String token);

    String getNotificationsToken();

    /**
     * A province is stored as three separate values (id, geocode and name), each with its own
     * setter, so a caller changing the province should write all three to keep them consistent.
     */
    void setSelectedProvinceId(int id);

    int getSelectedProvinceId();

    void setSelectedProvinceGeocode(String geocode);

    String getSelectedProvinceGeocode();

    void setSelectedProvinceName(String provinceName);

    String getSelectedProvinceName();

    void setDeliverySelectedAddress(String deliverySelectedAddress);

    String getDeliverySelectedAddress();

    void setCurrentOrderOid(String currentOrderOid);

    String getCurrentOrderOid();

    /**
     * The user id is a primitive int, so it cannot be null to mean unset; what clearUserOid leaves
     * behind is decided by the implementation.
     */
    int getUserOid();

    void setUserOid(int userOid);

    void clearUserOid();

    String getUserEmail();

    void setUserEmail(String userEmail);

    void clearUserEmail();

    String getUserName();

    void setUserName(String name);

    String getPersonalId();

    void setPersonalId(String id);

    void clearUserName();

    String getUserPassword();

    void setUserPassword(String password);

    void clearUserPassword();

    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);

    void clearPhoneNumber();

    void setUserIsLoggedIn(Boolean isLoggedIn);

    /**
     * isUserLoggedIn reads the flag once, while isUserLoggedInObservable returns an RxJava stream
     * of Boolean for callers that react to it over time.
     */
    Boolean isUserLoggedIn();

    Observable<Boolean> isUserLoggedInObservable();

    Observable<Boolean> isLoyaltyAvailableObservable();

    void clearUserData();

    void setSessionMId(String sessionMId);

    String getSessionMId();

    void clearSessionMId();

    void setSmTicketUserId(String smTicketUserId);

    String getSmTicketUserId();

    void clearSmTicketUserId();

    void setSessionMQrId(String sessionMQrId);

    String getSessionMQrId();

    void clearSessionMQrId();

    void setLoyaltyAvailability(Boolean loyaltyAvailability);

    Boolean getLoyaltyAvailability();

    void clearLoyaltyAvailability();

    /**
     * Deprecated, so calls compile with a warning; the loyalty flag pair that is not deprecated is
     * the availability setter and getter above.
     */
    @Deprecated
    void setLoyaltySelection(Boolean value);

    @Deprecated
    Boolean getLoyaltySelection();

    void setSalesforceId(String id);

    String getSalesforceId();

    void clearSalesforceId();

    Boolean getTrackingSelection();

    void setTrackingSelection(Boolean value);

    Boolean showNewsletterDialog();

    void setShowNewsletterDialog(Boolean showNewsletterDialog);

    Boolean isNewsletterActive();

    void setIsNewsletterActive(Boolean isNewsletterActive);

    void setGroupOrderTutorialSeen(Boolean tutorialSeenState);

    Boolean getGroupOrderTutorialSeen();

    /**
     * setBatmanPopupDate takes no argument, so the Long that getBatmanPopupDate returns is chosen
     * by the implementation, not by the caller.
     */
    Long getBatmanPopupDate();

    void setBatmanPopupDate();

    /**
     * These setters also take no argument, so each one sets its flag in a way fixed by the
     * implementation, and a caller cannot pass false through them.
     */
    Boolean getOfferRegisterActivated();

    void setOfferRegisterActivated();

    Boolean getFirstLogin();

    void setFirstLogin();

    Boolean getShouldShowFreeProductMOPopup();

    void setShouldShowFreeProductMOPopup();

    Boolean getShouldAddFreeProductMOInOrder();

    void setShouldAddFreeProductMOInOrder();

    String getOfferRegisterCode();

    void setOfferRegisterCode(String value);

    void setDebugMode(Boolean value);

    Boolean isDebugMode();

    void setShowLastOrderSummerCampaign(Boolean isShowLastOrderActive);

    Boolean getShowLastOrderSummerCampaign();

    void setIsBiometricsActive(Boolean value);

    Boolean isBiometricsActive();

    void setShouldShowPrefferedAuthenticationPopup(Boolean value);

    Boolean shouldShowPrefferedAuthenticationPopup();

    void setShouldShowTutorial(Boolean isShouldShowTutorial);

    Boolean shouldShowTutorial();

    /**
     * Stores a whole Calendar, so the date and the time of day are kept together.
     */
    void setBackgroundDateAndTime(Calendar dateAndTime);

    Calendar getBackgroundDateAndTime();

    void resetProvince();

    Boolean shouldResetProvince();

    void setHeaderOffersNumber(int nrOffers);

    int getHeaderOffersNumber();

    void setHeaderOffersCrowns(int crowns);

    int getHeaderOffersCrowns();

    void clearUserOffersData();

    /**
     * Stores a whole DeviceInfoBody, the same type that comes back in DeviceInfoResponse's data
     * field.
     */
    void setUserDeviceInfo(DeviceInfoBody data);

    DeviceInfoBody getUserDeviceInfo();

    /**
     * The loyalty migration phase and its short and medium header data are all plain strings, and
     * any parsing is left to callers.
     */
    void setLoyaltyMigrationPhase(String migrationPhase);

    String getLoyaltyMigrationPhase();

    void setLoyaltyMigrationShortHeaderData(String shortHeaderData);

    String getLoyaltyMigrationShortHeaderData();

    void setLoyaltyMigrationMediumHeaderData(String mediumHeaderData);

    String getLoyaltyMigrationMediumHeaderData();
}
