/*
 * Hosts the main bottom-tab screen and routes deep links, notification extras and results from
 * child activities to tabs, activities, dialogs and bottom sheets. It also tracks ongoing
 * home-delivery and mobile orders to drive the order bar and a timed drink-refill QR widget.
 * Shared state lives in three places: the login state in sessionManager, the current home-delivery
 * order id in settingsManager, and the ongoing mobile order id in mobileOrderingSession, with
 * mobileOrderSummary holding the latest mobile order summary. onCreate must create these managers
 * before it calls observeNewOrders and getCurrentOrder, because their callbacks read them. Every
 * Rx subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package es.welnonix.android.presentation.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.belrabex.mo.MobileOrderingModule;
import com.belrabex.mo.alert_dialog.SummerCampaignAlertDialog;
import com.belrabex.mo.data.orders.MobileOrdersRepository;
import com.belrabex.mo.model.domain.MobileOrderPickUpType;
import com.belrabex.mo.model.domain.MobileOrderingOrderType;
import com.belrabex.mo.model.domain.OnboardingChannel;
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails;
import com.belrabex.mo.model.domain.OrderType;
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder;
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderSummary;
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType;
import com.belrabex.mo.navigation.MainActivityCallbacks;
import com.belrabex.mo.selections.MobileOrderingSession;
import com.belrabex.mo.usecase.order.CheckSummerCampaignOrderUseCase;
import com.belrabex.mo.utils.ExtensionKt;
import com.belrabex.mo.utils.MobileOrderNavigationCodes;
import com.belrabex.mo.ux.MobileOrderUserSelections;
import com.belrabex.mo.ux.orderdetails.OrderDetailsActivity;
import com.belrabex.mo.ux.ordering.MobileOrderingActivity;
import com.belrabex.mo.ux.ordering.result.MobileOrderSuccessBottomSheet;
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation;
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity;
import com.welnonix.loyalty_api.body.body.LoyaltyKeys;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import es.welnonix.android.BKApplication;
import es.welnonix.android.R;
import es.welnonix.android.analytics.firebase.Event;
import es.welnonix.android.analytics.firebase.FirebaseEventLog;
import es.welnonix.android.bkcore.HomeDeliveryMenuManager;
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart;
import es.welnonix.android.data.orders.status.OrderStatusRepository;
import es.welnonix.android.data.profile.loyaltyqr.QRCode;
import es.welnonix.android.data.profile.session.UserSessionManager;
import es.welnonix.android.manager.DynamicLinksManager;
import es.welnonix.android.manager.LoginEventHandler;
import es.welnonix.android.manager.NavigationManager;
import es.welnonix.android.preferences.UserSelectionsManager;
import es.welnonix.android.preferences.order.GroupOrderPreferences;
import es.welnonix.android.preferences.order.OrderTypePreferences;
import es.welnonix.android.presentation.authentication.AuthenticationActivity;
import es.welnonix.android.presentation.common.ApplicationRating;
import es.welnonix.android.presentation.common.alert_dialog.loading.BKLoadingDialog;
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions;
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog;
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog;
import es.welnonix.android.presentation.common.bottom_sheet.rating.RatingBottomSheet;
import es.welnonix.android.presentation.common.bottom_sheet.refillqr.RefillQRBottomFragment;
import es.welnonix.android.presentation.forms.FormsActivity;
import es.welnonix.android.presentation.loyalty.enroll.LoyaltyEnrollActivity;
import es.welnonix.android.presentation.main.grouporder.GroupOrderQRBottomSheet;
import es.welnonix.android.presentation.main.grouporder.GroupOrderTutorialDialog;
import es.welnonix.android.presentation.main.menu.MenuContainerFragment;
import es.welnonix.android.presentation.main.profile.ProfileContainerFragment;
import es.welnonix.android.presentation.main.profile.getcrowns.GetCrownsWebViewDialogFragment;
import es.welnonix.android.presentation.main.profile.loyaltyqr.LoyaltyQRDialogFragment;
import es.welnonix.android.presentation.main.promotions.PromotionsTabFragment;
import es.welnonix.android.presentation.main.promotions.offer.selection.MultipleChoiceOfferSelectionBottomSheet;
import es.welnonix.android.presentation.map.LocationService;
import es.welnonix.android.presentation.orders.main.OrderMainActivity;
import es.welnonix.android.presentation.orders.main.widget.WidgetOrderBar;
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity;
import es.welnonix.android.presentation.orders.status.OrderStatusActivity;
import es.welnonix.android.presentation.orders.status.OrderStatusBottomSheet;
import es.welnonix.android.presentation.orders.status.OrderStatusInfoKt;
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity;
import es.welnonix.android.presentation.resetPassword.newPassword.NewPasswordActivity;
import es.welnonix.android.presentation.resetPassword.regeneratePassword.ResetPasswordActivity;
import es.welnonix.android.presentation.services.ServicesActivity;
import es.welnonix.android.provider.LocalizationProvider;
import es.welnonix.android.provider.NavigationIconProvider;
import es.welnonix.android.util.Constants;
import es.welnonix.android.util.NavigationCodes;
import es.welnonix.android.util.NotificationHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;

/**
 * Single activity behind the bottom navigation; it implements several callback interfaces so that
 * fragments, widgets and bottom sheets can ask it to navigate, show popups or launch activities
 * whose results return to handleActivityResult.
 */
public class MainActivity extends AppCompatActivity implements WidgetOrderBar.WidgetClickListener,
        OrderStatusBottomSheet.OrderStatusCallback, MainView, NavigationManager,
        MobileOrderSuccessBottomSheet.MobileOrderSuccessCallback, LoginEventHandler, MainActivityCallbacks {

    /**
     * Window after an order's finish time during which the drink-refill widget stays visible.
     * getLastMoOrderSummary compares the elapsed milliseconds with it and schedules the hide for
     * whatever time is left.
     */
    private static final long MANUAL_DISMISS_TIME_DRINK_REFILL_WIDGET = 3600000L; // 1 hour in millis

    /**
     * Status bar for an ongoing order; updateBottomWidgetStatus, showOrderBarWidget, setOrderError
     * and several result branches show or hide it.
     */
    private WidgetOrderBar orderBar;
    /**
     * Refill QR container; showOrderBarWidget hides it whenever the order bar is shown, and
     * getLastMoOrderSummary shows it only inside the refill window.
     */
    private View drinkRefillWidget;
    private NavigationBarView bottomNavigation;
    /**
     * Collects the subscriptions made by onNewIntent, getCurrentOrder, verifyOngoingOrderStatus
     * and getLastMoOrderSummary so that onDestroy can clear them all at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * True while getCurrentOrder's zipped request is pending. It blocks a second request and the
     * refill query, and both the success handler and setOrderError reset it.
     */
    private Boolean isGettingCurrentOrder = false;
    /**
     * Kept so observeNewOrders can remove the previous observers before it builds a new combined
     * source on each call from onCreate and onResume.
     */
    private LiveData<Pair<Boolean, Boolean>> combinedResult;

    private UserSessionManager sessionManager;
    private BKLoadingDialog loadingDialog;
    /**
     * Latest generic error dialog; the CODE_CANCELLED result dismisses it before showShowing a
     * fresh one, so two error dialogs do not stack.
     */
    protected BKOneOptionAlertDialog alertGenericError;

    private NavController navController;
    private MobileOrderingSession mobileOrderingSession;
    private UserSelectionsManager settingsManager;
    /**
     * Latest mobile order summary. getCurrentOrder and the success result branches set it, and
     * setWidgetOrderBarData and clearStatusText read its type.
     */
    private HistoryOrderSummary mobileOrderSummary;
    /**
     * Set to true when getLastMoOrderSummary starts a request; both the success and error handlers
     * set it back to false.
     */
    private boolean isGettingLastOrderBusy = false;
    /**
     * Main-looper handler used only for the refill widget's delayed hide, so
     * removeCallbacksAndMessages(null) on it cancels exactly that timer.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use and reused afterwards; startJoinGuestGroupFlow replaces its callback on
     * each call so the buttons act on the latest store and codes.
     */
    private BKTwoOptionsAlertDialog guestGroupOrderDialog;
    /**
     * QR value handed to the refill bottom sheet when the widget is tapped; it is assigned just
     * before the widget becomes visible.
     */
    private String drinkRefillQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and wires the views, then creates the managers and starts order
        // observation, then sets up navigation, and finally routes any extras of the launching
        // intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before any view is wired, so an abandoned-cart notification starts the ordering or
        // onboarding screen on top of this one straight away.
        handleAbandonedCartIntent(getIntent());
        bottomNavigation = findViewById(R.id.main_navigationView);
        orderBar = findViewById(R.id.orderBarWidget);
        orderBar.setActionListener(this);

        drinkRefillWidget = findViewById(R.id.containerRefillQrWidget);
        // The lambda reads drinkRefillQrCode at click time, so the sheet gets the value stored by
        // the latest refill query.
        drinkRefillWidget.setOnClickListener(v ->
                RefillQRBottomFragment.Companion.newInstance(drinkRefillQrCode).show(getSupportFragmentManager(), "RefillQRBottomSheet")
        );

        // These three managers must exist before observeNewOrders and getCurrentOrder, because
        // their callbacks read the stored order ids and the login state.
        mobileOrderingSession = new MobileOrderingSession(MobileOrderingModule.INSTANCE.getPreferences());
        sessionManager = new UserSessionManager(BKApplication.getBKPreferences());
        settingsManager = new UserSelectionsManager(BKApplication.getBKPreferences());

        observeNewOrders();
        getCurrentOrder();
        // Assumes R.id.nav_host_fragment in activity_main is a NavHostFragment; the cast fails
        // otherwise.
        NavHostFragment nhf = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        navController = nhf.getNavController();

        setBottomNavigationIcons();
        setBottomNavigationTitles();

        // A single non-cancellable instance (false is passed) that showLoading reuses to show and
        // dismiss.
        loadingDialog = BKLoadingDialog.Companion.newInstance(false);

        ImageView middleImage = findViewById(R.id.imageViewMenu);
        // Lifts the centre menu image above the bottom navigation view so it is drawn on top of
        // the middle tab.
        middleImage.setZ(99f);

        // After this call, selecting a tab navigates navController to the destination with the
        // same id; navigateBottomNavigationTab depends on this.
        NavigationUI.setupWithNavController((BottomNavigationView) bottomNavigation, navController);

        // Logged-out users start on the profile tab.
        if (!sessionManager.isUserLoggedIn())
            navigateBottomNavigationTab(R.id.profileFragment);

        // Handles logout and dynamic-link extras first; the generic "sec" routing below then reads
        // the same extras, e.g. sec "coupons" with item "X" opens the promotions tab on that
        // coupon.
        handleIntentData(getIntent());

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            navigateToSection(extras.getString("sec"), extras.getString("category"), extras.getString("item"), extras.getString("url"), extras.getString("type"), extras.getString("order_id"));

        // Resets the stored province only when the preferences report that a reset is due.
        checkResetProvince();
    }

    @Override
    public void launch(Intent intent) {
        // Every launch for a result goes through this launcher, so each result code arrives at
        // handleActivityResult.
        activityResultLauncher.launch(intent);
    }

    @Override
    public ActivityResultLauncher<Intent> getLauncher() {
        // Lets collaborators such as ProductDetailsActivity.newInstance start activities whose
        // results come back here.
        return activityResultLauncher;
    }

    @Override
    public void navigateBottomNavigationTab(int id) {
        // Selecting the item triggers the NavigationUI listener set up in onCreate, which performs
        // the actual navigation.
        bottomNavigation.setSelectedItemId(id);
    }

    /**
     * Get notification and navigate to the right section
     *
     * @param intent notification intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The loading dialog stays up while the session check runs. Only the error branch hides
        // it; the success branch finishes the activity.
        showLoading(true);
        // The session check runs on the io scheduler and its result is handled on the main thread.
        disposable.add(BKApplication.checkIfSessionExpired()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSessionExpired) {
                        // On success the new intent's extras are copied into an
                        // AuthenticationActivity intent, which is started before this activity
                        // finishes.
                        Intent resIntent = new Intent(BKApplication.getAppContext(), AuthenticationActivity.class);
                        resIntent.putExtras(intent);
                        startActivity(resIntent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On the error branch the new intent is processed here the way onCreate
                        // processes the first one, plus the contact-form, abandoned-cart and
                        // in-app rating extras.
                        showLoading(false);
                        handleIntentData(intent);

                        if (intent != null && intent.getExtras() != null) {
                            // Refreshes the current order before routing, because a notification
                            // can refer to an order that is not known locally yet.
                            getCurrentOrder();

                            Bundle extras = intent.getExtras();
                            navigateToSection(extras.getString("sec"), extras.getString("category"), extras.getString("item"), extras.getString("url"), extras.getString("type"), extras.getString("order_id"));
                        }

                        handleContactFormIntent(intent);
                        handleAbandonedCartIntent(intent);
                        handleInAppRating(intent);
                    }
                }));
    }

    /**
     * Navigates to a specific section of the application based on the provided parameters.
     *
     * @param section  The section to navigate to. Possible values include: "hbform", "catform", "contactform",
     *                 "cercademi", "personal-data", etc. If null, defaults to an empty string.
     * @param category The category within the section, if applicable. Can be null.
     * @param item     The specific item within the section, if applicable. Can be null.
     * @param url      The URL to navigate to. If the URL is valid, navigation occurs to this URL; otherwise, an exception
     *                 is printed to the console. If empty, no URL navigation occurs.
     * @param type     The type of the navigation, if applicable. Can be null.
     * @param orderId  The order ID, if applicable. Can be null.
     */
    @Override
    public void navigateToSection(
            String section,
            String category,
            String item,
            String url,
            String type,
            String orderId
    ) {
        // A null section becomes "" so that the equals call and the String switch below do not
        // throw a NullPointerException.
        if (section == null)
            section = "";

        // A non-empty URL takes priority over every section except "rating". For example, sec
        // "coupons" with a URL only opens the URL, while sec "rating" ignores the URL and shows
        // the rating sheet.
        if (url != null && !url.isEmpty() && !section.equals("rating")) {
            try {
                Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                urlIntent.setData(Uri.parse(url));
                startActivity(urlIntent);
            } catch (ActivityNotFoundException e) {
                // When no installed app can handle the URL, the stack trace is printed and the
                // method still returns without routing the section.
                e.printStackTrace();
            }
            return;
        }

        if (section.isEmpty())
            return;

        // Sections not listed below fall through without any navigation.
        switch (section) {

            case "hbform":
            case "catform":
            case "contactform":
            case "cercademi":

                // The section string itself selects the form or the nearby-services screen in
                // navigateToServices.
                navigateToServices(section);

                break;

            case "homedelivery":

                navigateToOnboarding(OrderType.HOME_DELIVERY);
                break;

            case "tableservice":

                navigateToOnboarding(OrderType.TABLE_SERVICE);
                break;

            case "mobileordering":

                navigateToOnboarding(OrderType.MOBILE_ORDERING);
                break;

            case "rating":

                navigateToRating(orderId, false);

                break;

            case "order-review":

                navigateToRating(orderId, true);

                break;

            case "coupons": {

                // A type of "offers" opens loyalty offers; any other type opens the coupons list,
                // focused on item when it is given.
                if (type != null && type.equals("offers")) {
                    navigateToLoyaltyOffers();
                } else {
                    navigateToCoupons(item);
                }

                break;
            }

            case "profile":
            case "personal-data":
            case "my-addresses":
            case "my-orders":
            case "my-orders-hd":
            case "my-orders-mo":
            case "settings":
            case "mo_faq":
            case "my-children":
            case "my-cards": {

                // The raw section is passed on; navigateToProfile selects the tab and maps the
                // section to a profile screen.
                navigateToProfile(section);
                break;
            }
            case "carta":

                // If ordering has started, the product opens directly; otherwise the menu tab
                // opens with the item and category.
                processMenuIntent(item, category);
                break;

            case "mo-current-order":

                // false tells OrderDetailsActivity not to jump to its QR reader.
                navigateToOrderDetails(false);

                break;

            case "loyalty-tutorial": {

                navigateToLoyaltyWalkthrough();
                break;
            }
            case "loyalty-enroll": {

                navigateToLoyaltyEnroll();
                break;
            }

            case "loyalty-qr-card": {

                displayLoyaltyQr();
                break;
            }

            case "faq":
                navigateToLoyaltyFAQ();
                break;

            case "ak_qr_reader":
                // Same details screen as "mo-current-order", but it asks the screen to open its QR
                // reader.
                navigateToOrderDetails(true);
                break;
        }
    }

    @Override
    public void navigateToOrderDetails(boolean isFromQrReader) {
        // Does nothing without a stored ongoing order id. The id is stored as a String and parsed
        // here, so a non-numeric value throws NumberFormatException.
        if (mobileOrderingSession.getOngoingOrderId() != null) {
            int orderId = Integer.parseInt(mobileOrderingSession.getOngoingOrderId());
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("extra_order_id", orderId);
            intent.putExtra("navigate_to_qr_reader", isFromQrReader);
            startActivity(intent);
        }
    }

    @Override
    public void displayOrderConfirmed() {
        // Uses the dialog class from the mobile ordering module, written fully qualified because
        // the imported BKOneOptionAlertDialog is a different class with the same simple name.
        com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog confirmDialog =
                com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog.Companion.orderConfirmed();
        confirmDialog.show(getSupportFragmentManager(), "order_confirmed_tag");
    }


    @Override
    public void displayApplicationRating() {
        // Delegates to the in-app Play Store review sheet for this activity.
        ApplicationRating.INSTANCE.showInAppPlayStoreReviewSheet(this);
    }

    @Override
    public void displaySuccessfulResetPassword() {
        BKOneOptionAlertDialog alertDialog = BKOneOptionAlertDialog.Companion.newSuccessfulResetPasswordInstance();

        alertDialog.setParentCallback(new BKAlertDialogActions() {
            @Override
            public void onConfirmActionPressed() {
                alertDialog.dismiss();
            }
        });

        // Commits pending fragment transactions before showing the dialog, so it is not added on
        // top of a transaction that has not run yet.
        getSupportFragmentManager().executePendingTransactions();
        alertDialog.show(getSupportFragmentManager(), "SUCCESSFUL_PASSWORD_RESET");
    }


    @Override
    public void displayLoyaltyQr() {
        // A logged-out user is sent to the profile tab instead of seeing a QR code.
        if (!sessionManager.isUserLoggedIn()) {
            navigateToProfile(null);
            return;
        }

        String qrCode = sessionManager.getSessionMQrId();

        // Without a stored QR id nothing is shown.
        if (qrCode != null) {
            QRCode qrCodeObj = new QRCode(qrCode);

            LoyaltyQRDialogFragment
                    .Companion
                    .newInstance(qrCodeObj)
                    .show(
                            getSupportFragmentManager(),
                            "loyalty_qr_dialog_fragment"
                    );
        }
    }

    @Override
    public void navigateToCoupons(String section) {
        // The parameter carries the coupon item. The promotions destination receives sec "coupons"
        // and, if given, that item, so it can open the coupon.
        Bundle extras = new Bundle();
        if (section != null && !section.isEmpty())
            extras.putString("item", section);

        extras.putString("sec", "coupons");
        // Selects the tab first and then navigates again with arguments, because tab selection
        // alone does not pass the bundle.
        navigateBottomNavigationTab(R.id.promotionsFragment);
        navigateTo(R.id.promotionsFragment, extras);
    }

    @Override
    public void navigateToCarta(String item, String category) {
        Bundle extras = new Bundle();
        // Only non-empty values are added, so the menu receives no keys for missing data.
        if (item != null && !item.isEmpty())
            extras.putString("item", item);
        if (category != null && !category.isEmpty())
            extras.putString("category", category);

        navigateToCarta(extras);
    }

    @Override
    public void navigateToCarta(Bundle extras) {
        navigateBottomNavigationTab(R.id.menuFragment);
        // Waits 400 ms after switching tabs so the menu container becomes the displayed fragment.
        // If it is still not a MenuContainerFragment when the delay runs, the extras are dropped.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            Fragment currentFragment = getCurrentlyDisplayedFragment();
            if (currentFragment instanceof MenuContainerFragment)
                ((MenuContainerFragment) currentFragment).createOrderTypeMenuFragment(extras);

        }, 400);
    }

    @Override
    public void navigateToLoyaltyWalkthrough() {

        // Same three-way choice as navigateToLoyaltyEnroll: the profile tab when logged out,
        // promotions when loyalty is available, otherwise the enrolment screen.
        if (!sessionManager.isUserLoggedIn()) {
            navigateBottomNavigationTab(R.id.profileFragment);
        } else if (hasLoyalty()) {
            navigateBottomNavigationTab(R.id.promotionsFragment);
        } else {
            navigateToLoyaltyEnroll();
        }
    }

    @Override
    public void navigateToLoyaltyEnroll() {

        if (!sessionManager.isUserLoggedIn()) {
            navigateBottomNavigationTab(R.id.profileFragment);
        } else if (hasLoyalty()) {
            navigateBottomNavigationTab(R.id.promotionsFragment);
        } else {
            // Reached only by logged-in users without loyalty; users who already have it go to
            // promotions instead.
            startActivity(new Intent(this, LoyaltyEnrollActivity.class));
        }
    }

    @Override
    public void navigateToLoyaltyOffers() {
        if (!sessionManager.isUserLoggedIn()) {
            navigateBottomNavigationTab(R.id.profileFragment);
            return;
        }

        // When promotions is already displayed, its offers section opens directly. This check runs
        // before hasLoyalty, so the loyalty flag does not matter in that case.
        Fragment currentFragment = getCurrentlyDisplayedFragment();

        if (currentFragment instanceof PromotionsTabFragment) {
            ((PromotionsTabFragment) currentFragment).navigateToSection("offers", 0L);
        } else if (hasLoyalty()) {
            navigateBottomNavigationTab(R.id.promotionsFragment);
        } else {
            navigateToLoyaltyEnroll();
        }
    }

    @Override
    public void navigateToResetPassword(String mail, String token, String userId) {
        // Passes the reset-link values to the new password screen and launches it for a result so
        // that RESULT_SUCCESSFUL_RESET_PASSWORD can show the confirmation.
        Intent intent = new Intent(this, NewPasswordActivity.class);
        intent.putExtra("extra_email", mail);
        intent.putExtra("extra_token", token);
        intent.putExtra("extra_user_id", userId);
        // Clears this activity's own intent extras so that later reads of getIntent() do not find
        // the reset data again.
        if (getIntent() != null)
            getIntent().replaceExtras(new Bundle());

        activityResultLauncher.launch(intent);
    }

    @Override
    public void navigateToLoyaltyFAQ() {
        Intent intent = new Intent(this, ProfileActionsActivity.class);
        intent.putExtra("profile_start_fragment_id", R.id.ProfileSettingsFragment);
        intent.putExtra("profile_settings_command", "profile_settings_command_open_faq");
        startActivity(intent);
    }

    @Override
    public void navigateToGuestGroupOrderFlow(
            @NonNull String storeCode,
            @Nullable String gpsMenu,
            @Nullable String groupOrderCode
    ) {
        // Joining a group order needs a logged-in user; otherwise the profile tab opens.
        if (sessionManager.isUserLoggedIn()) {
            if (BKApplication.getBKPreferences().getGroupOrderTutorialSeen()) {
                startJoinGuestGroupFlow(storeCode, gpsMenu, groupOrderCode);
            } else {
                GroupOrderTutorialDialog dialog = GroupOrderTutorialDialog.Companion.newInstance();
                // When the tutorial has not been seen, the join prompt appears only after the
                // tutorial dialog reports completion through this callback.
                dialog.setCallback(() ->
                        startJoinGuestGroupFlow(storeCode, gpsMenu, groupOrderCode)
                );
                dialog.show(getSupportFragmentManager(), "group_order_tutorial");
            }
        } else {
            navigateToProfile(null);
        }
    }

    @Override
    public void navigateToOnboarding(OrderType orderType) {
        // Each order type goes through the same check for a login and an existing home-delivery
        // order before onboarding starts.
        handleIntentForHomeDelivery(orderType);
    }

    @Override
    public void navigateToRating(String orderId, Boolean isOrderReview) {
        handleIntentForRating(orderId, isOrderReview);
    }

    @Override
    public void navigateToServices(String section) {
        // Switches to the services tab first, so that returning from the started activity lands on
        // services.
        navigateBottomNavigationTab(R.id.servicesFragment);

        // "cercademi" opens the services activity. Any other non-null section opens the forms
        // activity, with the section string as the form id, e.g. "hbform".
        if (Objects.equals(section, "cercademi")) {
            startActivity(new Intent(this, ServicesActivity.class));
        } else if (section != null) {
            Intent intent = new Intent(this, FormsActivity.class);
            intent.putExtra("forms_fragments_ids", section);
            startActivity(intent);
        }
    }

    @Override
    public void navigateToHome() {
        navigateBottomNavigationTab(R.id.homeFragment);
    }

    @Override
    public void navigateToProfile(String section) {
        navigateBottomNavigationTab(R.id.profileFragment);
        // A null section or "profile" only selects the tab; other sections open a profile screen,
        // and only for a logged-in user.
        if (section != null && !section.equals("profile") && sessionManager.isUserLoggedIn())
            navigateToProfileSection(section);
    }

    private void navigateToProfileSection(String section) {

        // Raw map of launch arguments for ProfileActionsActivity: the start fragment id and an
        // optional sub-item.
        HashMap map = new HashMap<>();

        String navigateTo = null;
        int fragmentId = 0;

        // Maps each section to a start screen and an optional sub-item, e.g. "my-children" gives
        // ProfileDataFragment with item "childrendata". An unknown section leaves the id at 0 and
        // the item null and still launches.
        switch (section) {

            case "my-orders-hd":
            case "my-orders":
                fragmentId = R.id.ProfileOrdersFragment;
                break;

            case "my-orders-mo":
                navigateTo = "my-orders-mo";
                fragmentId = R.id.ProfileOrdersFragment;

                break;

            case "personal-data":
                fragmentId = R.id.ProfileDataFragment;

                break;

            case "my-children":
                navigateTo = "childrendata";
                fragmentId = R.id.ProfileDataFragment;

                break;

            case "settings":
                fragmentId = R.id.ProfileSettingsFragment;

                break;

            case "mo_faq":
                navigateTo = "mo_faq";
                fragmentId = R.id.ProfileSettingsFragment;

                break;

            case "my-cards":
                fragmentId = R.id.ProfilePaymentMethodsFragment;

                break;

            case "my-codes":
                fragmentId = R.id.ProfileCodesFragment;

                break;

            case "my-addresses":
                fragmentId = R.id.ProfileAddressesFragment;

                break;

            case "my-crowns":
                fragmentId = R.id.ProfileCrownsFragment;

                break;
        }

        map.put("profile_start_fragment_id", fragmentId);
        map.put("item", navigateTo);
        // Passes activityResultLauncher so the profile screens' result codes come back to
        // handleActivityResult.
        ProfileActionsActivity.Companion.newInstance(map, activityResultLauncher);
    }

    public void showError(String messageError) {

        // Each call creates a new dialog and stores it in alertGenericError, so the CODE_CANCELLED
        // branch can dismiss the latest one.
        alertGenericError = BKOneOptionAlertDialog.Companion.newGenericErrorInstance(messageError);

        alertGenericError.show(getSupportFragmentManager(), "TAG");

        // The callback is attached after show, on the same instance, so the confirm button
        // dismisses this dialog.
        alertGenericError.setParentCallback(new BKAlertDialogActions() {
            @Override
            public void onConfirmActionPressed() {
                alertGenericError.dismiss();
            }
        });
    }

    public void showLoading(boolean show) {
        FragmentManager manager = getSupportFragmentManager();

        // Returns when the fragment manager is destroyed, because showing or dismissing a dialog
        // then would fail.
        if (manager.isDestroyed())
            return;

        // Commits pending transactions so isAdded reflects an earlier show or dismiss that has not
        // run yet, which stops the one shared dialog being added twice.
        manager.executePendingTransactions();
        // Shows only when the dialog is not added and the activity is not finishing; hides only
        // when the dialog is added. Other combinations do nothing.
        if (show && !loadingDialog.isAdded() && !isFinishing()) {
            loadingDialog.show(manager, "generic_loading");
        } else if (!show && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as AndroidX requires.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result.getResultCode(), result.getData())
    );

    /**
     * Maps a child activity's result code to one action. The checks run in order and the first
     * match wins; codes that need data mostly do nothing when data is null.
     */
    private void handleActivityResult(int resultCode, Intent data) {

        if (resultCode == NavigationCodes.RESULT_NAVIGATE_TO_PROFILE) {
            navigateBottomNavigationTab(R.id.profileFragment);
        }
        else if (resultCode == NavigationCodes.RESULT_NAVIGATE_TO_MENU) {
            navigateToCarta(null, null);
        }
        else if (resultCode == NavigationCodes.RESULT_NAVIGATE_TO_ONBOARDING) {
            // Starts mobile-ordering onboarding only when no order has been initiated; otherwise
            // the user goes straight to the menu.
            if (!UserSelectionsManager.Companion.isOrderInitiated()) {
                startOnboardingFlow(OrderType.MOBILE_ORDERING);
            } else {
                navigateToCarta(null, null);
            }
        }
        else if (resultCode == NavigationCodes.RESULT_NAVIGATE_TO_ONBOARDING_MO_ONLY) {
            if (!UserSelectionsManager.Companion.isOrderInitiated()) {
                // Restricts onboarding to the single channel HOME_DELIVERY, passed as a list in
                // "restricted_onboarding_channels".
                ArrayList<OnboardingChannel> list = new ArrayList<>();
                list.add(OnboardingChannel.HOME_DELIVERY);
                startOnboardingFlow(list);
            } else {
                navigateToCarta(null, null);
            }
        }
        else if (resultCode == NavigationCodes.RESULT_REPEAT_ORDER && data != null) {
            // The returned extras are handed to repeatOrder; a result with null data matches no
            // branch and is ignored.
            repeatOrder(data);
        }
        else if (resultCode == NavigationCodes.PROFILE_RESULT) {
            // Onboarding starts with no preset order type and no extra data.
            startOnboardingFlow();
        }
        else if (resultCode == NavigationCodes.ONBOARDING_RESULT) {

            if (data != null) {

                boolean hasOfferAssets = data.getBooleanExtra(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false);
                boolean isGroupOrder = data.getBooleanExtra("is_group_order", false);
                boolean productWasAdded = data.getBooleanExtra("product_was_added", false);

                // Any product didn't match current menu and needs to be attended
                ArrayList<String> productsNotMatched = data.getStringArrayListExtra("order_repeat_unmatched_products");

                // Order of precedence: group order, then offer selection, then unmatched repeat
                // products, then added product, then the plain menu. Each path that ends on the
                // menu calls navigateToCarta.
                if (isGroupOrder) {
                    GroupOrderQRBottomSheet.Companion.newInstance().show(getSupportFragmentManager(), "group_order");
                } else if (hasOfferAssets) {
                    String offerId = data.getStringExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID);

                    MultipleChoiceOfferSelectionBottomSheet.Companion.newInstance(offerId).show(getSupportFragmentManager(), "offer_selection");
                } else if (productsNotMatched != null) {
                    Bundle extras = data.getExtras();
                    navigateToCarta(extras);
                } else if (productWasAdded) {
                    navigateToCarta(null, null);
                    // Opens the menu and lets the order bar signal the new product.
                    orderBar.showAddedProductEvent();
                } else {
                    navigateToCarta(null, null);
                }
            } else {
                navigateToCarta(null, null);
            }
        } else if (resultCode == MobileOrderNavigationCodes.ADD_PRODUCT_RESULT) {
            orderBar.showAddedProductEvent();
        } else if (resultCode == NavigationCodes.ORDER_RESULT) {
            navigateToCarta(null, null);
        }
        else if (resultCode == NavigationCodes.ORDER_HD_SUCCESS || resultCode == NavigationCodes.ORDER_SCHEDULED_HD_SUCCESS) {

            // 504 opens the status sheet for a scheduled order and 501 for an order placed now. Both
            // then return to home and show the order bar.
            boolean isScheduledOrder = resultCode == NavigationCodes.ORDER_SCHEDULED_HD_SUCCESS;
            // The sheet learns whether the order was scheduled; the activity then goes home and
            // shows the order bar.
            OrderStatusBottomSheet bottomSheet = OrderStatusBottomSheet.Companion.newInstance(isScheduledOrder);
            bottomSheet.show(getSupportFragmentManager(), "TAG");

            navigateToHome();
            showOrderBarWidget();

        } else if (resultCode == MobileOrderNavigationCodes.ORDER_MO_SUCCESS) {
            if (data != null) {
                // The order type must be present, and HistoryOrderType.valueOf needs both enums to
                // share the constant's name; otherwise a NullPointerException or
                // IllegalArgumentException is thrown.
                MobileOrderingOrderType type = data.getParcelableExtra("arg_order_type");
                mobileOrderSummary = new HistoryOrderSummary(
                        (long)data.getIntExtra("arg_order_success_id", -1),
                        HistoryOrderType.valueOf(type.toString()),
                        null
                );
                // -1 marks a missing id. The summary above is built before this check, so it can
                // hold -1 just before the exception below is thrown.
                int orderId = data.getIntExtra("arg_order_success_id", -1);
                double orderTotal = data.getDoubleExtra("arg_order_total", 0.0);
                MobileOrderPickUpType orderSuccessType = data.getParcelableExtra("arg_order_success_type");
                MobileOrderSuccessBottomSheet bottomSheet = null;
                if (orderId != -1) {
                    bottomSheet = MobileOrderSuccessBottomSheet.Companion.newInstance(orderId, type, orderSuccessType);
                    // Only cancel does anything: when the sheet is cancelled and the order total
                    // qualifies for the summer campaign, the campaign dialog is shown.
                    bottomSheet.setDialogInterface(new DialogInterface() {
                        @Override
                        public void cancel() {
                            if (CheckSummerCampaignOrderUseCase.INSTANCE.isPlacedOrderValidForSummerCampaign(
                                    orderTotal
                            )) {
                                new SummerCampaignAlertDialog().show(
                                        getSupportFragmentManager(),
                                        "alert_dialog_summer_campaign_tag"
                                );
                            }
                        }

                        @Override
                        public void dismiss() {
                            // Not dismiss action needed.
                        }
                    });
                    bottomSheet.show(getSupportFragmentManager(), "tag_order_success_bottom_sheet");
                } else {
                    throw new IllegalArgumentException("Invalid orderId passed");
                }

                // Runs after the sheet is shown: it returns to the home tab and shows the order
                // bar, which also hides the refill widget.
                navigateToHome();
                showOrderBarWidget();
            } else {
                throw new IllegalArgumentException("no orderId passed");
            }

        } else if (resultCode == MobileOrderNavigationCodes.ORDER_MO_AK_SUCCESS) {
            if (data != null) {
                // The summary is stored as AUTO_KING so setWidgetOrderBarData and clearStatusText
                // treat this order as that type.
                mobileOrderSummary = new HistoryOrderSummary(
                        (long)data.getIntExtra("arg_order_success_id", -1),
                        HistoryOrderType.AUTO_KING,
                        null
                );
                // On activity result makes us to setup back properly
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("ak_details_return_home", true);
                intent.putExtra("extra_order_id", data.getIntExtra("arg_order_success_id", -1));

                // Launched through the launcher with "ak_details_return_home" so that the details
                // screen's result is handled here.
                launch(intent);
            }
        } else if (resultCode == NavigationCodes.RESULT_NAVIGATE_TO_HOME) {
            navigateToHome();
        } else if (resultCode == NavigationCodes.ORDER_STATUS_RESULT) {
            // Hides the order bar only when no home-delivery order id remains stored.
            if (settingsManager.getCurrentOrderOidHD() == null)
                orderBar.setVisibility(View.GONE);

        } else if (resultCode == OrderStatusInfoKt.CODE_CANCELLED) {

            // Dismisses any previous error dialog so that only the cancellation message remains.
            if (this.alertGenericError != null)
                this.alertGenericError.dismiss();

            showError(getString(R.string.error_order_cancelled));

        } else if (resultCode == NavigationCodes.WALKTHROUGH_RESULT_LOYALTY) {

            navigateBottomNavigationTab(R.id.promotionsFragment);

        } else if (resultCode == NavigationCodes.WALKTHROUGH_RESULT_LOYALTY_ENROLL) {
            navigateToLoyaltyEnroll();
        } else if (resultCode == NavigationCodes.WALKTHROUGH_RESULT_LOYALTY_LOGGED_OUT) {
            navigateBottomNavigationTab(R.id.profileFragment);
        } else if (resultCode == NavigationCodes.TRACKING_CONSENT_RESULT) {

            Intent intent = new Intent(this, ProfileActionsActivity.class);
            intent.putExtra("profile_start_fragment_id", R.id.ProfileSettingsFragment);
            startActivity(intent);

        } else if (resultCode == NavigationCodes.DELETE_ACCOUNT_RESULT) {
            // Navigates straight to the profile destination without selecting the tab item.
            navigateTo(R.id.profileFragment, null);
        } else if (resultCode == NavigationCodes.RESULT_PROMOTIONS) {
            if (data != null) {
                // The promotions destination receives the whole result bundle as its arguments.
                Bundle extras = data.getExtras();
                navigateTo(R.id.promotionsFragment, extras);
            }
        } else if (resultCode == NavigationCodes.RESULT_PROMOTIONS_EXPERIENCE) {
            Fragment currentFragment = getCurrentlyDisplayedFragment();
            // Switches section only when promotions is already displayed; otherwise the result is
            // ignored.
            if (currentFragment instanceof PromotionsTabFragment) {
                ((PromotionsTabFragment) currentFragment).navigateToSection("experience", 0L);
            }
        } else if (resultCode == NavigationCodes.RESULT_PROMOTIONS_COUPONS) {
            Fragment currentFragment = getCurrentlyDisplayedFragment();
            if (currentFragment instanceof PromotionsTabFragment) {
                ((PromotionsTabFragment) currentFragment).navigateToSection("coupons", 0L);
            }
        } else if (resultCode == Constants.RESULT_LOYALTY_ENROLL) {
            if (data != null) {
                boolean fromEnroll = data.getBooleanExtra("loyalty_enroll_Extra", false);
                // The success popup appears only when the result says it came from enrolment.
                if (fromEnroll)
                    showLoyaltySignupSuccessPopup();

            }
        } else if (resultCode == NavigationCodes.RESULT_NAVIGATE_TO_REGENERATE_PASSWORD) {
            // Moves a logged-out user to the profile tab first, so that returning from the reset
            // screen lands there.
            if (!sessionManager.isUserLoggedIn())
                navigateBottomNavigationTab(R.id.profileFragment);

            startActivity(new Intent(this, ResetPasswordActivity.class));
        } else if (resultCode == NavigationCodes.RESULT_SUCCESSFUL_RESET_PASSWORD) {
            displaySuccessfulResetPassword();
        }
    }

    @Override
    public void onMobileOrderDetailsClicked(int orderId) {
        // Opens the details of the order chosen on the success sheet, without a result launcher.
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("extra_order_id", orderId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // Back does nothing while the profile container is displayed; on any other tab the default
        // back handling runs.
        Fragment currentFragment = getCurrentlyDisplayedFragment();
        if (!(currentFragment instanceof ProfileContainerFragment))
            super.onBackPressed();
    }

    @Override
    public void onWidgetClicked() {
        // While a cart is in progress, the bar reopens the ordering flow: home delivery when that
        // is the selected order type, else mobile ordering when BKApplication.isSpain() is true.
        if (orderBar.isInProgress()) {

            if (UserSelectionsManager.Companion.getOrderType() == OrderType.HOME_DELIVERY) {
                launchIntentForResult(OrderMainActivity.class);
                return;
            } else if (BKApplication.isSpain()) {
                launchIntentForResult(MobileOrderingActivity.class);
                return;
            }
        }

        // With only a home-delivery order stored, the status screen opens. Otherwise, when
        // isSpain() is true, the ongoing order is looked up first; when it is false the tap does
        // nothing.
        if (mobileOrderingSession.getOngoingOrderId() == null && settingsManager.getCurrentOrderOidHD() != null) {

            launchIntentForResult(OrderStatusActivity.class);

        } else if (BKApplication.isSpain()) {

            verifyOngoingOrderStatus();
        }
    }

    private void verifyOngoingOrderStatus() {
        // Queries the latest ongoing order on the io scheduler and handles it on the main thread;
        // an error goes to setOrderError, which clears both stored ids.
        Disposable orderIdDisposable = MobileOrdersRepository.Companion.getInstance().getLatestOngoingOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(mobileOrderRoomEntity -> {
                            // A null id means no ongoing mobile order was found, and the stored
                            // ids decide what opens.
                            if (mobileOrderRoomEntity.getId() == null) {
                                handleNullIdFromLatestOngoingOrder();
                            } else {
                                if (settingsManager.getCurrentOrderOidHD() == null) {
                                    // With no home-delivery order, the found id is stored as the
                                    // ongoing mobile order and its details open.
                                    mobileOrderingSession.saveOngoingOrderId(mobileOrderRoomEntity.getId().toString());
                                    launchIntentWithExtras(OrderDetailsActivity.class, mobileOrderRoomEntity.getId().intValue());
                                } else {
                                    // With both kinds of order present, an AUTO_KING order opens
                                    // its details and clears the bar text; any other type opens
                                    // the home-delivery status screen.
                                    if (mobileOrderRoomEntity.getType() == HistoryOrderType.AUTO_KING) {
                                        launchIntentWithExtras(OrderDetailsActivity.class, mobileOrderRoomEntity.getId().intValue());
                                        orderBar.clearStatusText();
                                    } else {
                                        launchIntentForResult(OrderStatusActivity.class);
                                    }
                                }
                            }

                        },
                        this::setOrderError);

        disposable.add(orderIdDisposable);
    }

    private void handleNullIdFromLatestOngoingOrder() {
        // A stored mobile id opens its details and hides the bar. A stored home-delivery id then
        // still opens the status screen, so both screens can open in turn.
        if (mobileOrderingSession.getOngoingOrderId() != null) {
            launchIntentWithExtras(OrderDetailsActivity.class, Integer.parseInt(mobileOrderingSession.getOngoingOrderId()));
            orderBar.setVisibility(View.GONE);
        }

        if (settingsManager.getCurrentOrderOidHD() != null) {
            launchIntentForResult(OrderStatusActivity.class);
        } else {
            orderBar.setVisibility(View.GONE);
        }

        // The stored mobile id is removed afterwards, because the lookup found no ongoing mobile
        // order.
        mobileOrderingSession.removeOrderId();
    }

    private void launchIntentForResult(Class nextActivity) {
        final Intent intent = new Intent(getBaseContext(), nextActivity);
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launch(intent);
    }

    private void launchIntentWithExtras(Class nextActivity, int entityId) {
        final Intent intent = new Intent(getBaseContext(), nextActivity);
        // The details screen reads the order id from "extra_order_id".
        intent.putExtra("extra_order_id", entityId);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launch(intent);
    }

    private void processMenuIntent(String itemId, String sectionId) {
        MutableLiveData<Boolean> orderingIsStartedData = MobileOrderUserSelections.INSTANCE.getOrderingIsStartedData();
        OrderRestaurantConfigurationDetails configurationDetails = MobileOrderUserSelections.INSTANCE.getRestaurantConfigurationDetails();

        // Treats a null LiveData value like false. Without a started order or a restaurant
        // configuration it opens the menu tab with the item and category.
        if (orderingIsStartedData.getValue() == null || !orderingIsStartedData.getValue() || configurationDetails == null) {
            navigateToCarta(itemId, sectionId);
        } else {
            // Opens the product directly in ADD mode for the current restaurant, using this
            // activity's launcher so the add-product result returns here.
            ProductDetailsActivity.Companion.newInstance(
                    itemId,
                    configurationDetails.getId(),
                    ProductDetailsOperation.ADD,
                    null,
                    null,
                    null,
                    this,
                    false,
                    null,
                    getLauncher()
            );
        }
    }

    @Override
    public void onViewStatusClicked() {
        // Viewing the status behaves exactly like tapping the order bar.
        onWidgetClicked();
    }

    @Override
    public void showChangePasswordPopup() {

        // Positive opens the password screen and negative dismisses the dialog.
        final BKTwoOptionsAlertDialog changePasswordDialog = BKTwoOptionsAlertDialog.Companion.newChangePasswordInstance();
        changePasswordDialog.setCallback(new BKTwoOptionsAlertDialog.GenericDialogActions() {
            @Override
            public void onDialogPositiveButtonPress() {
                navigateToUpdatePasswordScreen();
            }

            @Override
            public void onDialogNegativeButtonPress() {
                changePasswordDialog.dismiss();
            }
        });

        changePasswordDialog.show(getSupportFragmentManager(), "CHANGE_PASSWORD_POPUP");
    }

    @Override
    public void showIncorrectPhoneNumberPopup() {
        // Positive opens the personal data screen, where the phone number is edited; negative
        // dismisses.
        final BKTwoOptionsAlertDialog incorrectPhoneNumber = BKTwoOptionsAlertDialog.Companion.newIncorrectPhoneNumberInstance();
        incorrectPhoneNumber.setCallback(new BKTwoOptionsAlertDialog.GenericDialogActions() {
            @Override
            public void onDialogPositiveButtonPress() {
                navigateToUpdatePhoneNumberScreen();
            }

            @Override
            public void onDialogNegativeButtonPress() {
                incorrectPhoneNumber.dismiss();
            }
        });

        incorrectPhoneNumber.show(getSupportFragmentManager(), "CHANGE_PHONE_NUMBER_POPUP");
    }

    @Override
    public void showPrefferedAuthenticationMethodPopup() {

        // Shown only while the preference still asks for it and biometrics are off. Either button
        // clears the preference, so the popup does not return after one answer.
        final boolean shouldShowAuthenticationPopup = BKApplication.getBKPreferences().shouldShowPrefferedAuthenticationPopup();
        final boolean isBiometricActive = sessionManager.isBiometricsActive();

        if (shouldShowAuthenticationPopup && !isBiometricActive) {
            final BKTwoOptionsAlertDialog prefferedAuthentication = BKTwoOptionsAlertDialog.Companion.newPrefferedAuthenticationMethodInstance();
            prefferedAuthentication.setCallback(new BKTwoOptionsAlertDialog.GenericDialogActions() {
                @Override
                public void onDialogPositiveButtonPress() {
                    BKApplication.getBKPreferences().setShouldShowPrefferedAuthenticationPopup(false);
                    // Accepting also turns biometrics on for the session.
                    sessionManager.persistBiometricsActive(true);
                    prefferedAuthentication.dismiss();
                }

                @Override
                public void onDialogNegativeButtonPress() {
                    BKApplication.getBKPreferences().setShouldShowPrefferedAuthenticationPopup(false);
                    prefferedAuthentication.dismiss();
                }
            });

            prefferedAuthentication.show(getSupportFragmentManager(), "PREFFERED_AUTHENTICATION_POPUP");
        }
    }

    @Override
    public void showFreeCrownsPopup() {

        // The survey link is built when the popup opens, from the session's two ids appended as
        // the "sk" and "loyaltyID" query parameters.
        StringBuilder sb = new StringBuilder("https://survey.example/");
        sb.append("cualificacion-app")
                .append("?sk=")
                .append(sessionManager.getSalesforceId())
                .append("&loyaltyID=")
                .append(sessionManager.getSessionMQrId());

        final String link = sb.toString();

        final BKTwoOptionsAlertDialog freeCrownsInstance = BKTwoOptionsAlertDialog.Companion.newFreeCrownsInstance();
        freeCrownsInstance.setCallback(new BKTwoOptionsAlertDialog.GenericDialogActions() {
            @Override
            public void onDialogPositiveButtonPress() {

                // The survey opens in a web view dialog and the prompt is dismissed.
                GetCrownsWebViewDialogFragment
                        .Companion.newInstance(link)
                        .show(getSupportFragmentManager(), "GetCrownsWebView");

                freeCrownsInstance.dismiss();
            }

            @Override
            public void onDialogNegativeButtonPress() {
                freeCrownsInstance.dismiss();
            }
        });

        freeCrownsInstance.show(getSupportFragmentManager(), "FREE_CROWNS_POPUP");
    }

    @Override
    public void showSurveyWebview(@NonNull String link) {
        // Same prompt-then-web-view flow as showFreeCrownsPopup, but with a link supplied by the
        // caller.
        final BKTwoOptionsAlertDialog newQualificationSurveyInstance = BKTwoOptionsAlertDialog.Companion.newQualificationSurveyInstance();
        newQualificationSurveyInstance.setCallback(new BKTwoOptionsAlertDialog.GenericDialogActions() {
            @Override
            public void onDialogPositiveButtonPress() {

                GetCrownsWebViewDialogFragment
                        .Companion.newInstance(link)
                        .show(getSupportFragmentManager(), "GetCrownsWebView");

                newQualificationSurveyInstance.dismiss();
            }

            @Override
            public void onDialogNegativeButtonPress() {
                newQualificationSurveyInstance.dismiss();
            }
        });

        newQualificationSurveyInstance.show(getSupportFragmentManager(), "QUALIFICATION_SURVEY_POPUP");

    }

    public void getCurrentOrder() {
        // Queries only for a logged-in user with no home-delivery order stored and no query
        // pending; the flag prevents concurrent duplicates.
        if (sessionManager.isUserLoggedIn() && settingsManager.getCurrentOrderOidHD() == null && !isGettingCurrentOrder) {
            isGettingCurrentOrder = true;
            // Each source maps its error to an empty value ("" or a summary with null fields), so
            // the zip still emits one pair when only one request fails.
            Disposable disposableOrder = OrderStatusRepository.Companion.getInstance().checkCurrentOrder()
                    .onErrorReturn(throwable -> "")
                    .zipWith(
                            MobileOrdersRepository.Companion.getInstance().getLatestOngoingOrderSummary()
                            .onErrorReturn(throwable -> new HistoryOrderSummary(null, null, null)),
                            Pair::new
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(pair -> {
                                isGettingCurrentOrder = false;
                                // The first element of the pair is the home-delivery order id and
                                // the second is the mobile order summary.
                                mobileOrderSummary = pair.component2();

                                // A paid AUTO_KING order opens its details screen at once.
                                if (mobileOrderSummary.getId() != null && mobileOrderSummary.getType() == HistoryOrderType.AUTO_KING && mobileOrderSummary.getStatus() == HistoryOrder.Status.PAID) {

                                    launchIntentWithExtras(OrderDetailsActivity.class, mobileOrderSummary.getId().intValue());
                                }

                                // Stores or clears both ids and refreshes the widgets, e.g. ("",
                                // null) clears the mobile id and can hide the bar.
                                setWidgetOrderBarData(pair.component1(), mobileOrderSummary.getId());

                            },
                            this::setOrderError
                    );
            disposable.add(disposableOrder);

        } else if (!sessionManager.isUserLoggedIn()) {
            // A logged-in user with an order already stored or a query pending gets no change
            // here.
            orderBar.setVisibility(View.GONE);
        }
    }

    private void getLastMoOrderSummary() {
        // Looks up the last mobile order to decide whether the drink-refill widget should appear.
        isGettingLastOrderBusy = true;

        Disposable disposableMo = MobileOrdersRepository.Companion.getInstance().getLastOrderSummary()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        order -> {
                            isGettingLastOrderBusy = false;

                            // Only a finished, non-AUTO_KING order that has a finish time and a
                            // refill code qualifies; any other order hides the widget.
                            if (order.getType() != HistoryOrderType.AUTO_KING &&
                                    order.getStatus() == HistoryOrder.Status.FINISHED &&
                                    order.getFinishedAtTimeStamp() != null &&
                                    order.getDrinkRefillQrCode() != null
                            ) {
                                if (settingsManager.getCurrentOrderOidHD() == null) {
                                    // Elapsed time is measured with the app's timezone calendar.
                                    // For example, an order that finished 20 minutes ago gives
                                    // 1,200,000 ms elapsed, so the widget stays for the remaining
                                    // 2,400,000 ms.
                                    long now = Calendar.getInstance(BKApplication.getTimezone()).getTimeInMillis();
                                    long orderFinishTimeStamp = order.getFinishedAtTimeStamp();
                                    long timeFromCurrentTime = now - orderFinishTimeStamp;
                                    long timeFromOpeningWidget = MANUAL_DISMISS_TIME_DRINK_REFILL_WIDGET - timeFromCurrentTime;

                                    // Past the window nothing changes here; the widget keeps the
                                    // visibility it already has.
                                    if (timeFromCurrentTime <= MANUAL_DISMISS_TIME_DRINK_REFILL_WIDGET) {
                                        drinkRefillQrCode = order.getDrinkRefillQrCode();
                                        drinkRefillWidget.setVisibility(View.VISIBLE);
                                        // Cancels any earlier hide timer, so that only the latest
                                        // one is pending.
                                        mainHandler.removeCallbacksAndMessages(null);
                                        mainHandler.postDelayed(() -> {
                                            drinkRefillWidget.setVisibility(View.GONE);
                                        }, timeFromOpeningWidget);
                                    }
                                }
                            } else {
                                hideDrinkRefillWidget();
                            }
                        },
                        e -> {
                            // A failed lookup hides the widget and cancels its timer.
                            isGettingLastOrderBusy = false;
                            hideDrinkRefillWidget();
                        }
                );
        disposable.add(disposableMo);
    }

    private void hideDrinkRefillWidget() {
        // Cancelling the timer stops a stale hide from firing after the widget has been shown
        // again.
        mainHandler.removeCallbacksAndMessages(null);
        drinkRefillWidget.setVisibility(View.GONE);
    }

    private void showLoyaltySignupSuccessPopup() {
        final BKOneOptionAlertDialog loyaltySignupSuccessPopup = BKOneOptionAlertDialog.Companion.newLoyaltySignupSuccessInstance();
        loyaltySignupSuccessPopup.setParentCallback(new BKAlertDialogActions() {
            @Override
            public void onConfirmActionPressed() {
                // Confirming closes the popup and switches to the promotions tab.
                loyaltySignupSuccessPopup.dismiss();
                navigateBottomNavigationTab(R.id.promotionsFragment);
            }
        });

        // Commits pending transactions before checking isAdded, so a pending show is taken into
        // account.
        getSupportFragmentManager().executePendingTransactions();
        if (!loyaltySignupSuccessPopup.isAdded() && !loyaltySignupSuccessPopup.isVisible())
            loyaltySignupSuccessPopup.show(getSupportFragmentManager(), "LOYALTY_SIGNUP_SUCCESS_POPUP");
    }

    private void navigateToUpdatePasswordScreen() {
        Intent intent = new Intent(this, ProfileActionsActivity.class);
        intent.putExtra("profile_start_fragment_id", R.id.passwordFragment);
        startActivity(intent);
    }

    private void navigateToUpdatePhoneNumberScreen() {
        Intent intent = new Intent(this, ProfileActionsActivity.class);
        intent.putExtra("profile_start_fragment_id", R.id.ProfileDataFragment);
        startActivity(intent);
    }

    private void handleIntentData(Intent intent) {
        // Expects a non-null intent; both callers pass the activity's intent or the new one.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            handleLogoutIfNeeded(extras);
            handleDynamicLinks(extras);
        }
    }

    private void handleLogoutIfNeeded(Bundle extras) {
        String navigation = extras.getString("deep_link_navigation");
        // A "log_out" deep link opens the profile tab and re-runs getCurrentOrder, which hides the
        // order bar once the user is logged out.
        if (navigation != null && navigation.equals("log_out")) {
            navigateBottomNavigationTab(R.id.profileFragment);
            getCurrentOrder();
        }
    }

    private void handleDynamicLinks(Bundle extras) {
        String url = extras.getString("DYNAMIC_LINK_URL_NELSON_MOND");
        String intentData = extras.getString("EXTRA_INTENT_DATA");

        // The dynamic-link URL takes priority, then the extra intent data; "sec" set to
        // "inapprating" is checked only when neither is present.
        if (url != null) {
            DynamicLinksManager.INSTANCE.handleDynamicLink(this, url);
        } else if (intentData != null) {
            DynamicLinksManager.INSTANCE.handleDynamicLink(this, intentData);
        } else if (extras.getString("sec") != null && extras.getString("sec").equals("inapprating"))
            displayApplicationRating();
    }

    private boolean hasLoyalty() {

        // Reads loyalty availability from the session; it decides between the promotions tab and
        // enrolment.
        return sessionManager.getLoyaltyAvailability();
    }

    private void startOnboardingFlow() {
        startOnboardingFlow(null, null);
    }

    private void startOnboardingFlow(OrderType orderType) {
        startOnboardingFlow(orderType, null);
    }

    /**
     * Extras from data are copied first, so the "order_type" extra put next overrides any key of
     * that name. SINGLE_TOP reuses the onboarding activity when it is already on top.
     */
    private void startOnboardingFlow(OrderType orderType, Intent data) {
        Intent i = new Intent(this, OrderOnboardingActivity.class);
        if (data != null) {
            i.putExtras(data);
        }
        i.putExtra("order_type", orderType);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launch(i);
    }

    private void startOnboardingFlow(ArrayList<OnboardingChannel> channels) {

        Intent i = new Intent(this, OrderOnboardingActivity.class);
        // Passes the channel list for onboarding to limit what it offers.
        i.putExtra("restricted_onboarding_channels", channels);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launch(i);
    }

    private void observeNewOrders() {
        // Removes the old observers first, because onResume calls this again and stacked observers
        // would update the widgets several times.
        if (combinedResult != null) {
            combinedResult.removeObservers(this);
        }

        combinedResult = ExtensionKt.combineWith(
                HomeDeliveryShoppingCart.Companion.getInstance().isHDOrderInProgress(),
                MobileOrderingModule.INSTANCE.getMobileOrderingStatus()
        );

        // Each emission carries the two in-progress flags; the stored ids are read at emission
        // time rather than captured when observation starts.
        combinedResult.observe(this, pair -> updateBottomWidgetStatus(
                pair.component1(),
                pair.component2(),
                settingsManager.getCurrentOrderOidHD() != null,
                mobileOrderingSession.getOngoingOrderId() != null)
        );
    }


    private void updateBottomWidgetStatus(boolean isHDInProgress, boolean isMOinProgress, boolean hasHDOrOid, boolean hasMoOid) {

        // The bar's status follows whether either kind of cart is in progress.
        orderBar.updateWidgetStatus(isHDInProgress || isMOinProgress);

        // The bar hides only when no cart is in progress and no id of either kind is stored;
        // otherwise it shows and the refill widget is hidden.
        boolean canHideBottomWidget = !isHDInProgress && !isMOinProgress && !hasHDOrOid && !hasMoOid;
        if (canHideBottomWidget) {
            orderBar.setVisibility(View.GONE);
        } else {
            showOrderBarWidget();
        }

        // The refill lookup runs only when BKApplication.isSpain() is true, the user is logged in
        // and nothing is ongoing or pending, e.g. all four flags false and no order query in
        // flight.
        boolean canQueryLastMoOrderForRefill = BKApplication.isSpain()
                && !isHDInProgress
                && !isMOinProgress
                && !isGettingCurrentOrder
                && !hasHDOrOid
                && !hasMoOid
                && sessionManager.isUserLoggedIn();

        if (canQueryLastMoOrderForRefill) getLastMoOrderSummary();
        else hideDrinkRefillWidget();
    }

    private void showOrderBarWidget() {
        orderBar.setVisibility(View.VISIBLE);
        hideDrinkRefillWidget();
    }


    private void setWidgetOrderBarData(String currentOrderOid, Long orderId) {
        // An empty string, which getCurrentOrder produces on error, counts as no home-delivery
        // order; a mobile id of null or 0 counts as no mobile order.
        boolean hasHDOrder = currentOrderOid != null && !currentOrderOid.isEmpty();
        boolean hasMobileOrder = orderId != null && orderId != 0;

        if (hasHDOrder) {
            settingsManager.setCurrentOrderOidHD(currentOrderOid);
            // With a home-delivery order stored, the bar text is cleared only when the mobile
            // summary is AUTO_KING; without one it is always cleared.
            if (mobileOrderSummary != null && mobileOrderSummary.getType() == HistoryOrderType.AUTO_KING)
                orderBar.clearStatusText();
        } else {
            orderBar.clearStatusText();
        }

        // Keeps the stored mobile id in step with the query: it is saved when present and removed
        // otherwise.
        if (hasMobileOrder)
            mobileOrderingSession.saveOngoingOrderId(orderId.toString());
        else
            mobileOrderingSession.removeOrderId();

        LiveData<Boolean> HDStatus = HomeDeliveryShoppingCart.Companion.getInstance().isHDOrderInProgress();
        LiveData<Boolean> MOStatus = MobileOrderingModule.INSTANCE.getMobileOrderingStatus();

        // Uses the current values of the cart LiveData, with null treated as false, so the widgets
        // refresh without waiting for a new emission.
        updateBottomWidgetStatus(Boolean.TRUE.equals(HDStatus.getValue()), Boolean.TRUE.equals(MOStatus.getValue()), hasHDOrder, hasMobileOrder);
    }

    private void setOrderError(Throwable throwable) {
        // Any order query error clears both stored ids, so the next getCurrentOrder can query
        // again.
        settingsManager.setCurrentOrderOidHD(null);
        mobileOrderingSession.removeOrderId();

        // The bar stays visible while a cart is still in progress.
        if (!orderBar.isInProgress())
            orderBar.setVisibility(View.GONE);

        isGettingCurrentOrder = false;
    }

    private void handleIntentForRating(String orderId, Boolean isOrderReview) {
        // Logged-out users get no rating sheet.
        if (sessionManager.isUserLoggedIn())
            RatingBottomSheet.Companion.newInstance(orderId, isOrderReview).show(getSupportFragmentManager(), "RATING_BOTTOM_SHEET");
    }

    public void repeatOrder(Intent data) {

        // Without an initiated order, home-delivery onboarding starts with the repeat data; with
        // one, the menu receives the extras directly.
        if (!UserSelectionsManager.Companion.isOrderInitiated()) {
            startOnboardingFlow(OrderType.HOME_DELIVERY, data);
        } else {
            navigateTo(R.id.menuFragment, data.getExtras());
        }
    }

    private void handleIntentForHomeDelivery(OrderType orderType) {

        // Whatever order type is passed, a logged-in user with no home-delivery order stored goes
        // straight to onboarding.
        if (sessionManager.isUserLoggedIn()) {

            if (settingsManager.getCurrentOrderOidHD() == null) {

                startOnboardingFlow(orderType);

            } else {
                // A stored home-delivery order triggers a warning event and a dialog that offers
                // either placing another order or seeing the current one.
                FirebaseEventLog.Companion.sendOrderWarningEvent("already have an order");

                final BKTwoOptionsAlertDialog alertDialog = BKTwoOptionsAlertDialog.Companion.newOngoingOrderFromHomeInstance();
                // Captured because, inside the anonymous callback, this refers to the callback and
                // not the activity.
                MainActivity thisActivity = this;

                alertDialog.setCallback(new BKTwoOptionsAlertDialog.GenericDialogActions() {

                    @Override
                    public void onDialogPositiveButtonPress() {
                        // Logs the choice, then starts onboarding for the same order type while
                        // the existing order stays stored.
                        FirebaseEventLog.Companion.sendOrderActionEvent("already have an order", "place another order");
                        startOnboardingFlow(orderType);
                    }

                    @Override
                    public void onDialogNegativeButtonPress() {
                        FirebaseEventLog.Companion.sendOrderActionEvent("already have an order", "see current order");
                        alertDialog.dismiss();
                        Intent intent = new Intent(thisActivity, OrderStatusActivity.class);
                        startActivity(intent);
                    }
                });

                alertDialog.show(getSupportFragmentManager(), "double_order_dialog");
            }

        } else {
            navigateBottomNavigationTab(R.id.profileFragment);
        }
    }

    private void navigateTo(int destinationId, Bundle bundle) {
        // Looks up the NavController from the host fragment again, which gives the same controller
        // that onCreate stored in the field.
        NavHostFragment nhf = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController navController = nhf.getNavController();
        navController.navigate(destinationId, bundle);
    }

    private void handleContactFormIntent(Intent intent) {
        // The extra key "go to profile" contains spaces and must match the sender exactly.
        if (intent != null && intent.getBooleanExtra("go to profile", false))
            navigateBottomNavigationTab(R.id.profileFragment);
    }

    private void handleInAppRating(Intent intent) {
        if (intent != null) {
            // Shows the in-app review only when "sec" equals "inapprating".
            String section = intent.getStringExtra("sec");
            if (section != null && section.equals("inapprating"))
                displayApplicationRating();
        }
    }

    private void handleAbandonedCartIntent(Intent intent) {
        boolean abandonedCart = intent.getBooleanExtra("abandoned cart", false);
        // For an abandoned-cart notification, an initiated order resumes in OrderMainActivity and
        // otherwise onboarding opens. Both paths log the event and mark the navigation as coming
        // from an abandoned cart.
        if (abandonedCart && UserSelectionsManager.Companion.getOrderInitiatedStatus()) {
            logOpenAppAbandonedNotificationEvent();
            UserSelectionsManager.Companion.setNavigatedFromAbandonedCart(true);
            startActivity(new Intent(this, OrderMainActivity.class));

        } else if (abandonedCart) {
            logOpenAppAbandonedNotificationEvent();
            UserSelectionsManager.Companion.setNavigatedFromAbandonedCart(true);
            startActivity(new Intent(this, OrderOnboardingActivity.class));
        }
    }

    private void logOpenAppAbandonedNotificationEvent() {
        // Logs the abandoned-cart event, resets the notification status and sends an analytics
        // event for the app being opened from it.
        NotificationHandler.INSTANCE.logAbandonedScheduledEvent();
        NotificationHandler.INSTANCE.setNotificationStatus(false);
        new FirebaseEventLog.Builder(Event.OPEN_APP_ABANDONED_NOTIFICATION)
                .addResult("event_label", true)
                .addResult("ok", true)
                .build()
                .send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the order observers, since results from other screens may have changed the
        // stored ids, then clears stale bar text and resumes location updates.
        observeNewOrders();
        clearStatusText();
        LocationService.INSTANCE.observeNewCoordinates();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the refill widget and cancels its timer; it reappears only after a later status
        // update queries the last order again.
        hideDrinkRefillWidget();
    }

    private void setBottomNavigationIcons() {
        NavigationIconProvider iconProvider = NavigationIconProvider.Companion.getDefault();
        // Menu items 0, 1, 3 and 4 get provider icons; slot 2's icon goes on the raised centre
        // image view instead.
        bottomNavigation.getMenu().getItem(0).setIcon(iconProvider.getNavigationHomeIcon());
        bottomNavigation.getMenu().getItem(1).setIcon(iconProvider.getNavigationCouponsIcon());
        bottomNavigation.getMenu().getItem(3).setIcon(iconProvider.getNavigationServicesIcon());
        bottomNavigation.getMenu().getItem(4).setIcon(iconProvider.getNavigationProfileIcon());
        ((ImageView) findViewById(R.id.imageViewMenu)).setImageDrawable(iconProvider.getNavigationMenuIcon());
    }

    private void setBottomNavigationTitles() {
        LocalizationProvider localizationProvider = LocalizationProvider.Companion.getDefault();
        // Unlike the icons, all five items, including the centre slot 2, get localized titles.
        bottomNavigation.getMenu().getItem(0).setTitle(localizationProvider.getMainNavigationHome());
        bottomNavigation.getMenu().getItem(1).setTitle(localizationProvider.getMainNavigationCoupons());
        bottomNavigation.getMenu().getItem(2).setTitle(localizationProvider.getMainNavigationMenu());
        bottomNavigation.getMenu().getItem(3).setTitle(localizationProvider.getMainNavigationServices());
        bottomNavigation.getMenu().getItem(4).setTitle(localizationProvider.getMainNavigationProfile());
    }

    private void clearStatusText() {
        if (mobileOrderSummary != null) {
            // Clears the bar text for an EAT_IN or TAKE_AWAY order that is ongoing with no
            // home-delivery order, and for an ongoing AUTO_KING order whether or not a
            // home-delivery order exists.
            if ((mobileOrderSummary.getType() == HistoryOrderType.EAT_IN || mobileOrderSummary.getType() == HistoryOrderType.TAKE_AWAY) && mobileOrderingSession.getOngoingOrderId() != null && settingsManager.getCurrentOrderOidHD() == null) {
                orderBar.clearStatusText();
            } else if (mobileOrderSummary.getType() == HistoryOrderType.AUTO_KING && mobileOrderingSession.getOngoingOrderId() != null) {
                orderBar.clearStatusText();
            }
        }
    }

    private void startJoinGuestGroupFlow(
            @NonNull String storeCode,
            @Nullable String gpsMenu,
            @Nullable String groupOrderCode
    ) {
        // Reuses the dialog instance across calls; the callback set next captures this call's
        // arguments.
        if (guestGroupOrderDialog == null)
            guestGroupOrderDialog = BKTwoOptionsAlertDialog.Companion.newJoinGroupOrderInstance();

        guestGroupOrderDialog.setCallback(new BKTwoOptionsAlertDialog.GenericDialogActions() {
            @Override
            public void onDialogPositiveButtonPress() {
                // Confirming joins the group as a guest and opens the menu.
                startGuestGroupOrderOnboardingFlow(storeCode, gpsMenu, groupOrderCode);
            }

            @Override
            public void onDialogNegativeButtonPress() {
                guestGroupOrderDialog.dismiss();
            }
        });
        guestGroupOrderDialog.show(getSupportFragmentManager(), "guest_group_popup");
    }

    /**
     * Joins the group order as a guest and opens the menu
     *
     * @param storeCode      Store code
     * @param gpsMenu        GPS menu
     * @param groupOrderCode Group order code
     */
    private void startGuestGroupOrderOnboardingFlow(
            @NonNull String storeCode,
            @Nullable String gpsMenu,
            @Nullable String groupOrderCode
    ) {
        // Prevent the owner from being able to join as a group guest
        if (OrderTypePreferences.INSTANCE.getOrderType().equals(es.welnonix.android.preferences.order.OrderType.GROUP_OWNER))
            return;

        // Sets the guest role and home delivery, stores the group's menu, store and code, marks
        // the order as initiated, updates the menu for that store, and then opens the menu tab.
        OrderTypePreferences.INSTANCE.setOrderType(es.welnonix.android.preferences.order.OrderType.GROUP_GUEST);
        UserSelectionsManager.Companion.setOrderType(OrderType.HOME_DELIVERY);
        GroupOrderPreferences.INSTANCE.setGpsMenu(gpsMenu);
        GroupOrderPreferences.INSTANCE.setSelectedStoreCode(storeCode);
        GroupOrderPreferences.INSTANCE.setGroupCode(groupOrderCode);
        HomeDeliveryMenuManager homeDeliveryMenuManager = HomeDeliveryMenuManager.Companion.getInstance();
        UserSelectionsManager.Companion.setOrderInitiated(true);
        homeDeliveryMenuManager.updateMenuType(storeCode, gpsMenu);

        navigateToCarta(null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all pending Rx subscriptions so their callbacks do not touch the destroyed
        // views.
        disposable.clear();
        // Stops the location updates that onResume started.
        LocationService.INSTANCE.stopObservingCoordinates();
    }

    private void checkResetProvince() {
        // Runs once per creation; the preferences decide whether the province must be reset.
        if (BKApplication.getBKPreferences().shouldResetProvince()) {
            BKApplication.getBKPreferences().resetProvince();
        }
    }

    private Fragment getCurrentlyDisplayedFragment() {
        NavHostFragment nhf = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);

        // Returns the first child fragment of the nav host, taken to be the displayed tab's
        // fragment; it assumes the host has at least one child.
        return nhf.getChildFragmentManager().getFragments().get(0);
    }
}
