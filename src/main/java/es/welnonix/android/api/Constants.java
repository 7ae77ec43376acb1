package es.welnonix.android.api;

import es.welnonix.android.api.model.Environment;

/**
 * Endpoints, keys and build settings of the API layer. BKApplication.onCreate fills the mutable
 * statics (LOCALE, PRODUCTION, environment, BUILD_LOCALE) before any client is built.
 *
 * Every backend base URL is read from the system property {@code bk.backend.url} when it is set
 * (for example "http://127.0.0.1:8080/"), so the whole app can be pointed at a local server;
 * otherwise the placeholder hosts below are used. Base URLs end with "/" and have no path, so the
 * Homeria paths that start with "/" and the relative ones resolve to the same place.
 */
public class Constants {

    public static final String BACKEND_URL_PROPERTY = "bk.backend.url";

    private static final String DEFAULT_HOMERIA_URL = "https://www.delivery-app.example/";
    private static final String DEFAULT_HOMERIA_GPS_URL = "https://api.menu-app.example/";
    private static final String DEFAULT_BELRABEX_URL = "https://cms.menu-app.example/";

    private static final String HOMERIA_AUTOLOGIN_PATH = "userautologinapp.do";

    private static final String WEB_ES = "https://www.shop-es.example/";
    private static final String WEB_PT = "https://www.shop-pt.example/";

    /** Device language, e.g. "es"; set at start-up. Also the isocode of the GPS menu calls. */
    public static String LOCALE = "es";
    public static boolean PRODUCTION = true;
    /** Replaced at start-up by ApiEnvironmentProvider.get(); this default is the same release build. */
    public static Environment environment = new Environment().setBuildType("release").setLocationFlavour("spain");
    /** "SPAIN" or "PORTUGAL". */
    public static String BUILD_LOCALE = "SPAIN";

    /** Sent as the apikey form field of every Homeria call. */
    public static final String homeriaApikey = System.getProperty("bk.homeria.apikey", "android-app");

    /** The loyalty club's terms, a PDF. */
    public static final String loyaltyTermsPdfUrl = backendOr("https://docs.example/") + "loyalty-terms.pdf";

    private Constants() {
    }

    /**
     * The configured local backend with a trailing slash, or null when the property is unset or
     * blank.
     */
    public static String getBackendUrl() {
        String url = System.getProperty(BACKEND_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) return null;
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    private static String backendOr(String defaultUrl) {
        String backend = getBackendUrl();
        return backend != null ? backend : defaultUrl;
    }

    private static boolean isPortugal() {
        return "PORTUGAL".equals(BUILD_LOCALE);
    }

    private static String web() {
        return backendOr(isPortugal() ? WEB_PT : WEB_ES);
    }

    // ---- Homeria (users, addresses, orders, loyalty) ----

    public static String getHomeriaUrl() {
        return backendOr(DEFAULT_HOMERIA_URL);
    }

    /** Full URL the session interceptor posts the stored credentials to. */
    public static String getHomeriaAutologinUrl() {
        return getHomeriaUrl() + HOMERIA_AUTOLOGIN_PATH;
    }

    public static String getHomeriaApikey() {
        return homeriaApikey;
    }

    // ---- GPS menu API ----

    public static String getHomeriaGpsUrl() {
        return backendOr(DEFAULT_HOMERIA_GPS_URL);
    }

    /** Sent as the x-api-key header of the GPS calls. */
    public static String getHomeriaGpsApikey() {
        return System.getProperty("bk.gps.apikey", "android-app");
    }

    // ---- Belrabex CMS ----

    public static String getBelrabexUrl() {
        return backendOr(DEFAULT_BELRABEX_URL);
    }

    // ---- SessionM loyalty ----

    public static String getSessionMClientId() {
        return isPortugal() ? "app-android-pt" : "app-android-es";
    }

    // ---- Web pages ----

    public static String getTermsUrl() {
        return web() + "legal/terms";
    }

    public static String getPrivacyPolicyUrl() {
        return web() + "legal/privacy";
    }

    public static String getPrivacySummary() {
        return web() + "legal/privacy-summary";
    }

    /** Terms page in the device language, linked from the registration form. */
    public static String getDynamicTermsUrl() {
        return web() + "legal/terms?lang=" + LOCALE;
    }

    /** Help pages of the loyalty club. */
    public static String getFaqMbkUrl() {
        return web() + "club/faq";
    }

    public static String getGeneralConditionsMbkUrl() {
        return web() + "club/conditions";
    }

    public static String getLegalInfoUrl() {
        return web() + "legal/info";
    }

    public static String getPaymentTermsUrl() {
        return web() + "legal/payment";
    }

    public static String getInstagramUrl() {
        return "https://instagram.example/brand";
    }
}
