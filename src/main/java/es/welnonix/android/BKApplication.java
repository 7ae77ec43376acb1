/*
 * Sets up process-wide state when the app starts and serves as the host-side implementation of the
 * contracts that the mobile ordering module calls back into. The constructor stores the instance
 * in a static field, so the static helpers for resources, preferences, device ids and toasts can
 * reach the app context from anywhere, as long as the application has been constructed. onCreate
 * initializes analytics, the ordering module, preferences, constants, a named Firebase app,
 * lifecycle observers and the RxJava error handler. Most contract methods delegate to preferences,
 * singletons or remote values. Two nested listeners share state: the activity callback records the
 * last resumed activity, and the process observer reads it on each return to the foreground to
 * check whether the session has expired.
 */
package es.welnonix.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.belrabex.mo.MobileOrderingModule;
import com.belrabex.mo.model.domain.OrderType;
import com.belrabex.mo.model.domain.loyalty.LockOfferData;
import com.belrabex.mo.model.domain.loyalty.Offer;
import com.belrabex.mo.model.domain.loyalty.OfferChild;
import com.belrabex.mo.usecase.order.GetCurrentRestaurantIdUseCase;
import com.welnonix.loyalty_api.body.body.Item;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import es.welnonix.android.analytics.MobileOrderAnalyticsSender;
import es.welnonix.android.analytics.UserDataTrackingClient;
import es.welnonix.android.analytics.amazon.AmazonAnalyticsClient;
import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.response.ErrorCodes;
import es.welnonix.android.api.homeria.client_user.UserRestClient;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;
import es.welnonix.android.api.homeria.client_user.response.UserDataResponse;
import es.welnonix.android.bkcore.loyalty.LoyaltyClient;
import es.welnonix.android.bkcore.loyalty.OffersClient;
import es.welnonix.android.bkcore.userIdentify.UserIdentifyClient;
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater;
import es.welnonix.android.business.sessionm.SessionMRules;
import es.welnonix.android.data.callOfDutyCampaign.CallOfDutyCampaignManager;
import es.welnonix.android.data.firebase.FirebaseRealTimeDatabaseService;
import es.welnonix.android.data.orders.onboarding.OnboardingRepository;
import es.welnonix.android.data.profile.session.AutoLoginManager;
import es.welnonix.android.data.profile.session.UserSessionManager;
import es.welnonix.android.data.promotions.IPromotionsRepository;
import es.welnonix.android.data.promotions.PromotionsRepository;
import es.welnonix.android.data.summerCampaign.SummerCampaignPromoRules;
import es.welnonix.android.preferences.UserSelectionsManager;
import es.welnonix.android.presentation.authentication.AuthenticationActivity;
import es.welnonix.android.presentation.main.MainActivity;
import es.welnonix.android.presentation.resetPassword.newPassword.NewPasswordActivity;
import es.welnonix.android.presentation.resetPassword.regeneratePassword.ResetPasswordActivity;
import es.welnonix.android.presentation.web.WebActivity;
import es.welnonix.android.presentation.web.WebViewFontSize;
import es.welnonix.android.provider.LocalizationProvider;
import es.welnonix.android.provider.RemoteValuesProvider;
import es.welnonix.android.usecase.IsMigrationOfferUseCase;
import es.welnonix.android.util.BKPersistentCookieStore;
import es.welnonix.android.util.GetRestaurantCoordinates;
import es.welnonix.android.util.constants.FirebaseHelper;
import es.welnonix.android.util.helpers.SalesforceSdkHelper;
import es.welnonix.android.util.provider.ApiEnvironmentProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Cookie;
import okhttp3.Request;

public class BKApplication extends Application implements MobileOrderingModule.CallbackContract,
        MobileOrderingModule.LocalizationContract, MobileOrderingModule.RemoteValuesContract,
        MobileOrderingModule.FirebaseRealTimeDatabaseContract {
    /**
     * Language codes that getDefaultValidLocale accepts as-is. The order matters because the
     * fallback reads index 1 ("es") for Spain and index 0 ("pt") otherwise.
     */
    private static final List<String> ACCEPTED_LOCALES = new ArrayList<String>() {{
        add("pt");
        add("es");
        add("ca");
        add("en");
    }};
    /**
     * Name of the private SharedPreferences file. It is shared by getPreferences and the
     * BKPreferences built in onCreate, so both read and write the same store.
     */
    private static final String BK_SHARED_PREFS_KEY = "BK_SHARED_PREFS_KEY";
    /**
     * Assigned in the constructor. Every static helper that dereferences it throws
     * NullPointerException if called before the framework has constructed the application.
     */
    protected static BKApplication currentApplication;
    /**
     * Written only by MyActivityLifecycleCallback.onActivityResumed and replaced only on the next
     * resume, so it can still point at an activity that has since paused or been destroyed.
     */
    private static Activity currentActivity;
    /**
     * Assigned in onCreate. Until then getFirebaseAnalyticsClient returns null.
     */
    public static FirebaseAnalytics firebaseAnalyticsClient;
    /**
     * Fallback returned by getDeviceId when Settings.Secure yields no ANDROID_ID.
     */
    private static final String ANDROID = "Android";
    /**
     * Generated lazily on first request and never persisted, so each new process gets a different
     * value.
     */
    private static String oneTimeDeviceId;
    /**
     * Set to false in onCreate. It gates notifyDebugWithToast and printStackTrace.
     */
    private boolean isDebug;
    private IBKPreferences bkPreferences;
    /**
     * Shared with AppLifecycleListener, which replaces it in every onStart and disposes it in
     * every onStop. It is null until the first process start.
     */
    private CompositeDisposable disposable;

    static {
        // The static initializer runs when the class loads, before any activity inflates layouts,
        // so AppCompat can resolve vector drawables referenced from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The framework constructs the Application before any other app component, so storing this
     * here makes the static accessors usable from components created later.
     */
    public BKApplication() {
        currentApplication = this;
    }

    public static boolean isProduction() {
        return getBuildType().equals(BuildType.RELEASE);
    }

    public static boolean isStaging() {
        return getBuildType().equals(BuildType.STAGING);
    }

    public static boolean isDebug() {
        return getBuildType().equals(BuildType.DEBUG);
    }

    /**
     * Because this is fixed to SPAIN, isSpain is true and isPortugal is false. The default
     * province name, timezone and default locale all follow from that.
     */
    public static AppLocale getAppLocale() {
        return AppLocale.SPAIN;
    }

    /**
     * Because this returns RELEASE, isProduction is true while isStaging and isDebug are false.
     */
    public static BuildType getBuildType() {
        return BuildType.RELEASE;
    }

    public static boolean isSpain() {
        return getAppLocale() == AppLocale.SPAIN;
    }

    public static String getDefaultProvinceName() {
        return isSpain()
                ? "España"
                : "Portugal";
    }

    public static TimeZone getTimezone() {
        if (isSpain()) {
            return TimeZone.getTimeZone("Europe/Madrid");
        } else {
            return TimeZone.getTimeZone("Portugal");
        }
    }

    public static boolean isPortugal() {
        return getAppLocale() == AppLocale.PORTUGAL;
    }

    /**
     * Opens the same file as bkPreferences through the static app context, so it requires
     * currentApplication to be set.
     */
    public static SharedPreferences getPreferences() {
        return getAppContext().getSharedPreferences(BK_SHARED_PREFS_KEY, Context.MODE_PRIVATE);
    }

    public static BKApplication getCurrentApplication() {
        return currentApplication;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Compares from the literal side, so a null argument returns false instead of throwing, and
     * only the exact lowercase "spain" matches.
     */
    public static boolean isFlavor(String flavourIn) {
        return "spain".equals(flavourIn);
    }

    public static Context getAppContext() {
        return currentApplication.getApplicationContext();
    }

    /**
     * Integer.toHexString drops leading zeros. An opaque color such as 0xFFFF0000 becomes
     * "#ffff0000", but a fully transparent 0x00112233 becomes "#112233", which parses back as an
     * opaque RGB color.
     */
    public static String getColorString(int color) {
        return "#" + Integer.toHexString(getColorResourceCompat(color));
    }

    public static String getStringResource(int resId) {
        return currentApplication.getString(resId);
    }

    public static String getStringResource(int resId, Object... args) {
        return currentApplication.getString(resId, args);
    }

    public static int getColorResourceCompat(int resId) {
        return ContextCompat.getColor(currentApplication.getBaseContext(), resId);
    }

    /**
     * Keeps Constants.LOCALE when it is in the accepted list, and otherwise falls back by country.
     * For example, "ca" stays "ca", while "fr" or null becomes "es" because isSpain is true.
     */
    public static String getDefaultValidLocale() {
        String locale = ACCEPTED_LOCALES.contains(Constants.LOCALE) ? Constants.LOCALE : "";
        if (locale.isEmpty()) {
            locale = isSpain() ? ACCEPTED_LOCALES.get(1) : ACCEPTED_LOCALES.get(0);
        }
        return locale;
    }

    /**
     * Returns a drawable resource tinted with a color
     *
     * @param drawableVector vector resource id
     * @param color          the color resource id
     * @return the drawable tinted with color
     */
    public static Drawable getTintedDrawable(int drawableVector, int color) {
        // DrawableCompat.wrap makes the drawable tintable. mutate gives this instance its own
        // state, so the tint does not spread to other drawables loaded from the same resource,
        // which share constant state.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getAppContext(), drawableVector));
        Drawable wrappedDrawable = drawable.mutate();

        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getAppContext(), color));
        return drawable;
    }

    public static int getColorResource(int colorId) {
        // Context.getColor and getDrawable require API 23; the Compat variants below go through
        // ContextCompat instead.
        return currentApplication.getColor(colorId);
    }

    public static Drawable getDrawableResource(int drawableId) {
        return currentApplication.getDrawable(drawableId);
    }

    public static Drawable getDrawableResourceCompat(int drawableId) {
        return ContextCompat.getDrawable(currentApplication.getBaseContext(), drawableId);
    }

    public static void notifyWithToast(String message, int duration) {
        Toast.makeText(getCurrentApplication(), message, duration).show();
    }

    public static void notifyDebugWithToast(String message, int duration) {
        // Does nothing unless isDebug is true, which onCreate sets to false.
        if (currentApplication.isDebug)
            Toast.makeText(getCurrentApplication(), message, duration).show();
    }

    public static void notifyDebugWithShortToast(String message) {
        notifyDebugWithToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Returns the text before the first "{", so a fragment tag like "HomeFragment{1a2b}" yields
     * "HomeFragment". An empty tag yields "Parent fragment", a tag starting with "{" yields an
     * empty string, and a null tag throws.
     */
    public static String getFragmentName(String tag) {
        if (!tag.isEmpty()) {
            String[] splitted = tag.split("\\{");
            if (splitted.length > 0) {
                return splitted[0];
            }
        }
        return "Parent fragment";
    }

    public static IBKPreferences getBKPreferences() {
        return getCurrentApplication().bkPreferences;
    }

    /**
     * Reads the installed package's integer versionCode and returns -1 if the package cannot be
     * found.
     */
    public static int getAppVersionCode() {
        try {
            Context context = currentApplication.getApplicationContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Returns an empty string instead of throwing when the package lookup fails.
     */
    public static String getAppVersionName() {
        try {
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void printStackTrace(Throwable throwable) {
        if (currentApplication.isDebug)
            throwable.printStackTrace();
    }

    /**
     * ANDROID_ID comes from Settings.Secure for the given context's resolver. A null value becomes
     * the "Android" constant, so callers always get a non-null string.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return deviceId == null ? ANDROID : deviceId;
    }

    public static String getAppDeviceId() {
        return getDeviceId(getAppContext());
    }

    /**
     * Not persisted: repeated calls in one process return the same UUID, and a new launch creates
     * another.
     */
    public static String getOneTimeDeviceId() {
        if (oneTimeDeviceId == null) {
            oneTimeDeviceId = UUID.randomUUID().toString();
        }
        return oneTimeDeviceId;
    }

    public static FirebaseAnalytics getFirebaseAnalyticsClient() {
        return firebaseAnalyticsClient;
    }

    /**
     * Builds FirebaseOptions from the locale-specific config and registers a secondary FirebaseApp
     * under its own name, next to the default app. FirebaseApp.initializeApp throws
     * IllegalStateException if that name is already registered, so this must run only once per
     * process, as onCreate does.
     */
    public static void initializeHomeriaFirebase() {
        FirebaseHelper.FirebaseConfig config = FirebaseHelper.INSTANCE.getConfigForLocale();

        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApiKey(config.getApiKey())
                .setApplicationId(config.getAppId())
                .setDatabaseUrl(config.getDatabaseUrl())
                .setStorageBucket(config.getStorageBucket())
                .setProjectId(config.getProjectId())
                .setGcmSenderId(config.getSenderId())
                .build();

        FirebaseApp.initializeApp(BKApplication.getAppContext(), options, "HOMERIA_FIREBASE_APP");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in attachBaseContext so the secondary dex files are loaded
        // before onCreate touches classes that may live in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        firebaseAnalyticsClient = FirebaseAnalytics.getInstance(currentApplication);

        MobileOrderAnalyticsSender analyticsSender = new MobileOrderAnalyticsSender();

        // The application is passed for five of the six arguments, covering each contract this
        // class implements. The analytics sender is the only separate object.
        MobileOrderingModule.INSTANCE.init(this, this, analyticsSender,
                this, this, this);

        // This observer and AppLifecycleListener, added further down, both receive process start
        // and stop events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new BKAppLifecycleListener());

        // Assigned only after the module init and the observer registration above. Contract
        // methods that read bkPreferences directly, such as getUserExternalId or getEmail, would
        // hit null if invoked before this line.
        bkPreferences = new BKPreferences(getSharedPreferences(BK_SHARED_PREFS_KEY, Context.MODE_PRIVATE));
        isDebug = false;
        // Stores the device language code, for example "ca" on a Catalan device.
        // getDefaultValidLocale later checks it against ACCEPTED_LOCALES.
        Constants.LOCALE = Locale.getDefault().getLanguage();
        Constants.PRODUCTION = true;
        if (isDebug) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
        Constants.environment = ApiEnvironmentProvider.Companion.get();
        Constants.BUILD_LOCALE = "SPAIN";

        // Registers the named Firebase app during startup, so the call happens once per process.
        initializeHomeriaFirebase();

        SalesforceSdkHelper.INSTANCE.initSalesforce(getAppContext());
        UserDataTrackingClient.INSTANCE.initTracking();
        AmazonAnalyticsClient.Companion.getInstance().recordAppStart();
        // This callback fills currentActivity, which AppLifecycleListener reads when the process
        // returns to the foreground.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallback());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
        // Installs a global RxJava handler. An UndeliverableException, raised for errors that
        // arrive after a stream was disposed, is only logged. Any other error is handed to the
        // current thread's uncaught exception handler and is dropped if that thread has none.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                Log.e("RXJavaUncaughtException", e.getMessage());

            } else {
                Thread currentThread = Thread.currentThread();
                if (currentThread.getUncaughtExceptionHandler() != null) {
                    currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
                }
            }
        });
    }

    /**
     * Builds a fresh session manager and client on each call. It emits true only when the server
     * reports SESSION_EXPIRED. Any other response, and any logged-out user, produces an error, so
     * subscribers treat onSuccess alone as "session expired".
     */
    public static Single<Boolean> checkIfSessionExpired() {
        UserSessionManager sessionManager = new UserSessionManager(getBKPreferences());
        UserRestClient userClient = new UserRestClient(new BKPersistentCookieStore(), null, getStringResource(R.string.generic_error_message));

        if (sessionManager.isUserLoggedIn()) {
            return userClient.checkIfSessionExpired(sessionManager.getId())
                    .flatMap(BKApplication::mapSessionExpiration);
        }
        return Single.error(new Throwable("User not logged in"));
    }

    /**
     * A response with no error maps to code 0 and the generic message. Any code other than
     * ErrorCodes.SESSION_EXPIRED becomes an error that carries the server message or the generic
     * one.
     */
    private static Single<Boolean> mapSessionExpiration(UserDataResponse response) {
        int code = response.getError() == null ? 0 : response.getError().getCode();
        String message = response.getError() == null ? getStringResource(R.string.generic_error_message) : response.getError().getMessage();

        if (code == ErrorCodes.SESSION_EXPIRED) {
            //user logged out
            return Single.just(true);

        } else {
            return Single.error(new Throwable(message));
        }
    }

    public static boolean showTutorial() {
        return getBKPreferences().shouldShowTutorial();
    }

    @Override
    public boolean isPortugalBuild() {
        return BKApplication.isPortugal();
    }

    @Override
    public boolean isSpainBuild() {
        return BKApplication.isSpain();
    }

    @Override
    public void setStartedMobileOrdering(@NotNull OrderType orderType) {
        UserSelectionsManager.Companion.setOrderInitiatedStatus(true, orderType);
    }

    @Override
    public void setStoppedMobileOrdering() {
        UserSelectionsManager.Companion.setOrderInitiatedStatus(false, null);
    }

    @NonNull
    @Override
    public String getUserPushToken() {
        return new UserSelectionsManager(getBKPreferences()).getNotificationsToken();
    }

    @Override
    public int getUserExternalId() {
        // Reads the bkPreferences field directly, so it requires onCreate to have assigned it. The
        // same holds for the other getters below that use the field.
        return bkPreferences.getUserOid();
    }

    @NonNull
    @Override
    public String getSalesforceId() {
        return bkPreferences.getSalesforceId();
    }

    @NonNull
    @Override
    public String getEmail() {
        return bkPreferences.getUserEmail();
    }

    @NonNull
    @Override
    public String getUserSessionTicketId() {
        return bkPreferences.getSmTicketUserId();
    }

    @Nullable
    @Override
    public String getUserSessionQrId() {
        return bkPreferences.getSessionMQrId();
    }

    @NotNull
    @Override
    public String generateTransactionId() {
        // Reuses the cached transaction id unless it is null or blank. For example, "  " trims to
        // length 0, so a new id comes from SessionMRules. The new id is not stored here.
        if (UserSelectionsManager.Companion.getTransactionId() == null || UserSelectionsManager.Companion.getTransactionId().trim().length() == 0) {
            return SessionMRules.INSTANCE.getTransactionId();
        } else {
            return UserSelectionsManager.Companion.getTransactionId();
        }
    }

    @NotNull
    @Override
    public String generateSessionMTicketTime() {
        return SessionMRules.INSTANCE.getTicketTime();
    }

    @Nullable
    @Override
    public String getCachedTransactionId() {
        // Returns the cached value as is, which may be null or blank, unlike
        // generateTransactionId.
        return UserSelectionsManager.Companion.getTransactionId();
    }

    @Override
    public boolean userHasLoyalty() {
        UserSessionManager userSessionManager = new UserSessionManager(getBKPreferences());
        return userSessionManager.getLoyaltyAvailability();
    }

    @NotNull
    @Override
    public Observable<Pair<Float, Float>> getRestaurantCoordinates(@NotNull String restaurantId) {
        return GetRestaurantCoordinates.INSTANCE.execute(restaurantId);
    }

    @Override
    public OrderType getCurrentOrderType() {
        return UserSelectionsManager.Companion.getOrderType();
    }

    @Override
    public String getCookies() {
        // Creates a store with the no-argument constructor on every call and returns the persisted
        // cookie string it loads.
        return new BKPersistentCookieStore().loadCookies();
    }

    @Override
    public String getProductAddCallToAction() {
        return LocalizationProvider.Companion.getDefault().getProductPageCallToAction();
    }

    /**
     * Merges stored and incoming cookies keyed only by name, with incoming cookies winning. For
     * example, stored {session=a, lang=es} plus incoming {session=b} gives {session=b, lang=es}.
     * Cookies with the same name but a different domain or path collapse into one, and the result
     * order follows the HashMap.
     */
    @Override
    public void refreshHomeriaCookies(@NotNull List<Cookie> cookies) {
        BKPersistentCookieStore cookieStore = new BKPersistentCookieStore(getBKPreferences());
        // This client is built only to push the merged list into its in-memory cookies. No request
        // is sent here.
        UserRestClient client = new UserRestClient(cookieStore, AutoLoginManager.Companion.getAutoLoginBody(), getStringResource(R.string.generic_error));
        String jsonCookies = cookieStore.loadCookies();

        Type listType = new TypeToken<ArrayList<Cookie>>() {}.getType();
        // Gson returns null for a null JSON string, and the null check below treats that like an
        // empty store.
        List<Cookie> existingCookies = new Gson().fromJson(jsonCookies, listType);

        HashMap<String, Cookie> cookieMap = new HashMap<>();

        if (existingCookies != null && !existingCookies.isEmpty()) {
            for (Cookie cookie : existingCookies) {
                cookieMap.put(cookie.name(), cookie);
            }
        }

        if (!cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                cookieMap.put(cookie.name(), cookie);
            }
        }

        ArrayList<Cookie> mergedCookies = new ArrayList<>(cookieMap.values());
        String json = new Gson().toJson(mergedCookies);

        // Both the in-memory client cookies and the persisted JSON receive the same merged list,
        // so later requests and later merges agree.
        client.updateInMemoryCookies(mergedCookies);
        cookieStore.saveCookies(json);
    }

    @Override
    public boolean isRestaurantOpen(@NotNull String pricingId) {
        OnboardingRepository onboardingRepository = OnboardingRepository.Companion.getInstance();

        return RestaurantScheduleUpdater.INSTANCE.isRestaurantOpen(onboardingRepository.getRestaurantsList(), pricingId);
    }

    @Override
    public String getRestaurantId() {
        return GetCurrentRestaurantIdUseCase.INSTANCE.get();
    }

    @Override
    public String getRemoteConfigFirstOrderPromoId() {
        return RemoteValuesProvider.Companion.getDefault().getFirstMOOrderProductId();
    }

    @Override
    public Request getAutoLoginRequest() {
        AutoLoginUserBody body = AutoLoginManager.Companion.getAutoLoginBody();
        // Returns null unless the auto-login body and all five of its fields checked here are
        // non-null. Callers must handle a null request.
        if (body != null && body.getRequestBody() != null && body.getUser() != null &&
                body.getPass() != null && body.getDeviceid() != null && body.getVersion() != null) {
            // A POST to the auto-login URL that reuses the body's prepared request body.
            return new Request.Builder()
                    .url(Constants.getHomeriaAutologinUrl())
                    .post(body.getRequestBody())
                    .build();
        }
        return null;
    }

    @Override
    public Completable getUnlockCompletable(Offer finalOffer, String pricingId) {
        return OffersClient.Companion.getInstance().unlockOffer(getUserExternalId(), finalOffer, pricingId);
    }

    @Override
    public Single<LockOfferData> getLockSingle(String offerId, String restaurantId, String userId, String userPhone, String uuid, List<? extends Item> loyaltyItemsList) {
        return OffersClient.Companion.getInstance().lockOffer(offerId, restaurantId, userId, userPhone, uuid, loyaltyItemsList);
    }

    @Override
    public Offer getOfferById(String offerId) {
        return OffersClient.Companion.getInstance().getOfferById(offerId);
    }

    @Override
    public void updateOfferAddedToCart(String offerId) {
        OffersClient.Companion.getInstance().updateAddedToCartOffer(offerId);
    }

    @Override
    public void refreshOffers() {
        OffersClient.Companion.getInstance().getAllOffers();
    }

    @NotNull
    @Override
    public BehaviorSubject<List<Offer>> getAllOffers() {
        // Triggers an offers fetch and returns the subject. A BehaviorSubject replays its latest
        // item to new subscribers, so a caller receives the currently held list and any later
        // emissions.
        OffersClient.Companion.getInstance().getAllOffers();
        return OffersClient.Companion.getInstance().getOffersSubject();
    }

    @Override
    public void requestUpdateLoyaltyProfile() {
        // The loyalty profile update always runs. Offers are refetched only when the stored
        // loyalty availability flag is true.
        LoyaltyClient.Companion.getInstance().updateUserLoyaltyProfile();
        if (userHasLoyalty()) {
            OffersClient.Companion.getInstance().getAllOffers();
        }
    }

    @NotNull
    @Override
    public String getSessionMClientId() {
        return Constants.getSessionMClientId();
    }

    @Override
    public double getSummerCampaignMinValue() {
        return RemoteValuesProvider.Companion.getDefault().getSummerCampaignMinValue();
    }

    @Override
    public boolean isDateForCallOfDutyCampaign() {
        return CallOfDutyCampaignManager.INSTANCE.isDateForCallOfDutyCampaign();
    }

    @Override
    public boolean shouldShowSummerCampaign() {
        // Start and end dates both come from remote values, and SessionMRules is not involved; the
        // decision is made by SummerCampaignPromoRules.
        return SummerCampaignPromoRules.INSTANCE.shouldShowSummerCampaignMessage(
                (RemoteValuesProvider.Companion.getDefault().getSummerCampaignStartDate()),
                (RemoteValuesProvider.Companion.getDefault().getSummerCampaignEndDate())
        );
    }

    @Override
    public void setShowLastOrderSummerCampaign(boolean showSummerCampaign) {
        bkPreferences.setShowLastOrderSummerCampaign(showSummerCampaign);
    }

    @Override
    public boolean getShowLastOrderSummerCampaign() {
        return bkPreferences.getShowLastOrderSummerCampaign();
    }

    @Override
    public void purchaseOffer(@NonNull String offerId, @NonNull Function0<Unit> successCallback, @NonNull Function1<? super String, Unit> failureCallback) {
        OffersClient.Companion.getInstance().purchaseOffer(offerId, successCallback, failureCallback);
    }

    @Override
    public void getCallOfDutyPromoCodes(int count,Function1<? super ArrayList<String>, Unit> onComplete) {
        FirebaseRealTimeDatabaseService.INSTANCE.getCallOfDutyPromoCodes(count, onComplete);
    }

    @Override
    public void getSummerCampaignCode(@NonNull String userExternalId, @NonNull Function1<? super String, Unit> onComplete) {
        FirebaseRealTimeDatabaseService.INSTANCE.getSummerCampaignCode(userExternalId, onComplete);
    }

    @Override
    public void saveSummerCampaignCode(@NotNull String userExternalId, @NotNull String code, Function1<? super Boolean, Unit> completion) {
        FirebaseRealTimeDatabaseService.INSTANCE.saveSummerCampaignCode(userExternalId, code, completion);
    }

    @NonNull
    @Override
    public String getRemoteConfigFreeProductMOKeyName() {
        return RemoteValuesProvider.Companion.getDefault().getRemoteConfigFreeProductMOKeyName();
    }

    @Override
    public float getRemoteConfigFreeProductMinimumOrderAmount() {
        return RemoteValuesProvider.Companion.getDefault().getRemoteConfigFreeProductMinimumOrderAmount();
    }

    @Override
    public long getRemoteConfigFreeProductMOKStartDate() {
        return RemoteValuesProvider.Companion.getDefault().getRemoteConfigFreeProductMOKStartDate();
    }

    @Override
    public long getRemoteConfigFreeProductMOEndDate() {
        return RemoteValuesProvider.Companion.getDefault().getRemoteConfigFreeProductMOEndDate();
    }

    @Override
    public boolean shouldAddFreeFriesInOrder() {
        // Backed by the free-product preference in BKPreferences, despite the method name.
        return bkPreferences.getShouldAddFreeProductMOInOrder();
    }

    @Override
    public void setShouldAddFreeFriesInOrder() {
        bkPreferences.setShouldAddFreeProductMOInOrder();
    }

    @Override
    public void clearTransactionId() {
        UserSelectionsManager.Companion.clearTransactionId();
    }

    @Override
    public void setNotificationsSelection(boolean selection) {
        new UserSelectionsManager(getBKPreferences()).setNotificationsSelection(selection);
    }

    @Override
    public boolean getNotificationsSelection() {
        return new UserSelectionsManager(getBKPreferences()).getNotificationsSelection();
    }

    @Override
    public boolean isAutokingNewFLow() {
        return RemoteValuesProvider.Companion.getDefault().getIsAutokingNewFLow();
    }

    @Override
    public TimeZone getAppTimezone() {
        return BKApplication.getTimezone();
    }

    @Override
    public void openWebActivity(final int titleId, final String link) {
        // The web screen opens with small text size and a null final argument.
        Intent webIntent = WebActivity.Companion.newInstance(
                currentApplication, titleId, link,
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL, null);

        // The activity is started from the application context, which has no task of its own, so
        // Android requires FLAG_ACTIVITY_NEW_TASK here.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        currentApplication.startActivity(webIntent);
    }

    @Override
    public void redeemSelectionOfferAndGetResult(@NonNull String orderOfferId, @NonNull String orderId,
                                                 @NonNull Function1<? super Offer, Unit> successCallback,
                                                 @NonNull Function1<? super Throwable, Unit> failureCallback) {
        // Uses its own container, separate from the shared disposable field of the lifecycle
        // listener.
        CompositeDisposable disposable = new CompositeDisposable();
        // The integer external user id is sent to the repository as its decimal string.
        int userId = getUserExternalId();
        IPromotionsRepository repository = PromotionsRepository.Companion.getInstance();
        // The work runs on the io scheduler and delivers results on the main thread.
        // doAfterTerminate disposes the container after the success or failure callback has run,
        // so the container does not outlive the single request.
        disposable.add(repository.redeemSelectionOfferAndGetResult(Integer.toString(userId), orderOfferId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> disposable.dispose())
                .subscribeWith(new DisposableSingleObserver<Offer>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull Offer offer) {
                        successCallback.invoke(offer);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        failureCallback.invoke(e);
                    }
                }));
    }

    @Override
    public void getOfferChildren(@NonNull String orderOfferId,
                                 @NonNull Function1<? super List<OfferChild>, Unit> successCallback,
                                 @NonNull Function1<? super Throwable, Unit> failureCallback) {
        // No subscribeOn or observeOn is applied, so the request runs on, and the callbacks arrive
        // on, whatever thread the repository's Single uses.
        CompositeDisposable disposable = new CompositeDisposable();
        String userId = Integer.toString(getUserExternalId());

        IPromotionsRepository repository = PromotionsRepository.Companion.getInstance();
        disposable.add(repository.getOfferChildren(userId, orderOfferId)
                .doAfterTerminate(() -> disposable.dispose())
                .subscribe(successCallback::invoke, failureCallback::invoke));
    }

    @Override
    public long getSummerCampaign23StartDate() {
        return RemoteValuesProvider.Companion.getDefault().getSummerCampaign23StartDate();
    }

    @Override
    public long getSummerCampaign23EndDate() {
        return RemoteValuesProvider.Companion.getDefault().getSummerCampaign23EndDate();
    }

    @Override
    public double getSummerCampaign23MinSum() {
        return RemoteValuesProvider.Companion.getDefault().getSummerCampaign23MinSum();
    }

    @Override
    public long getSummerCampaign23ShowEndDate() {
        return RemoteValuesProvider.Companion.getDefault().getSummerCampaign23ShowEndDate();
    }

    @Override
    public Single<String> getRbiTransactionId(String userId) {
        return UserIdentifyClient.Companion.getInstance().getUserTransactionId(userId);
    }

    @Override
    public boolean isAnyLoyaltyMigrationPhase() {
        return IsMigrationOfferUseCase.INSTANCE.isAnyLoyaltyMigrationPhase();
    }

    @Override
    public boolean isOfferMigration() {
        // True only for the Spain build while loyalty migration phase 1 or phase 2 is active.
        return isSpain() &&
                (IsMigrationOfferUseCase.INSTANCE.isLoyaltyMigrationPhase2() ||
                IsMigrationOfferUseCase.INSTANCE.isLoyaltyMigrationPhase1());
    }

    @NotNull
    @Override
    public String getCallOfDutyEventApiDefinition() {
        // Fixed event definition identifier that the ordering module reads through this contract.
        return "APIEvent-24703c11-4501-9955-b85d-30e289bae9d8";
    }

    @NotNull
    @Override
    public String getCallOfDutyProductKey() {
        // Fixed product key prefix that the ordering module reads through this contract.
        return "PROMO.COD_MENU_";
    }

    /**
     * getBuildType chooses among these values, and the is* helpers compare against them.
     */
    public enum BuildType {
        DEBUG,
        STAGING,
        RELEASE
    }

    /**
     * getAppLocale chooses between these, and country-dependent helpers branch on the result.
     */
    public enum AppLocale {
        SPAIN,
        PORTUGAL
    }

    /**
     * Only onActivityResumed does anything; it records the activity for the static getter and the
     * process observer.
     */
    private class MyActivityLifecycleCallback implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Receives ProcessLifecycleOwner events: onStart when the first activity of the app starts,
     * and onStop, dispatched with a short delay, after the last activity stops.
     */
    private class AppLifecycleListener implements DefaultLifecycleObserver {

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // A disposed CompositeDisposable immediately disposes anything added to it later, so a
            // new container is needed on each return to the foreground after onStop disposed the
            // previous one.
            disposable = new CompositeDisposable();
            DefaultLifecycleObserver.super.onStart(owner);
            // The process-level onStart fires before the new activity resumes, so currentActivity
            // here is the activity resumed before going to the background, and it is null on a
            // cold start, which skips the check. Deep-link launches with a data URI and the
            // authentication, reset-password and new-password screens are also excluded.
            if (currentActivity != null &&
                    currentActivity.getIntent().getDataString() == null &&
                    !(currentActivity instanceof AuthenticationActivity) &&
                    !(currentActivity instanceof ResetPasswordActivity) &&
                    !(currentActivity instanceof NewPasswordActivity)) {
                showLoading(true);
                disposable.add(checkIfSessionExpired()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Boolean>() {
                            @Override
                            public void onSuccess(@NonNull Boolean aBoolean) {
                                showLoading(false);
                                // An expired session restarts the authentication screen with a
                                // "screen_resumed" navigation extra.
                                Intent intent = new Intent(BKApplication.getAppContext(), AuthenticationActivity.class);
                                intent.putExtra("deep_link_navigation", "screen_resumed");
                                Log.d("===HAS_EXPIRED===>", "FLAG_ACTIVITY_NEW_TASK");
                                // startActivity here is the application's own, so
                                // FLAG_ACTIVITY_NEW_TASK is required.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(intent);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                showLoading(false);
                            }
                        }));
            }
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
            // The background time is saved before disposing. Disposing cancels any session check
            // still in flight, so no authentication screen opens once the app has gone to the
            // background.
            BKApplication.getBKPreferences().setBackgroundDateAndTime(Calendar.getInstance());
            disposable.dispose();
        }

        /**
         * Only a MainActivity can show the loading state; for any other current activity this does
         * nothing.
         */
        private void showLoading(boolean isLoading) {
            if (currentActivity instanceof MainActivity) {
                ((MainActivity) currentActivity).showLoading(isLoading);
            }
        }
    }
}
