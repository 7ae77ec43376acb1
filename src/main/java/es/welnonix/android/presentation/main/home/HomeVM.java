/*
 * Keeps the home screen's state as one HomeState object in viewState. The constructor creates it,
 * and each private setter changes that same object and publishes it again when a repository stream
 * emits. requestData drops the old subscriptions and asks the repository to refresh. It then calls
 * getDefaultContentStreams, which subscribes to popups, banners, news, Instagram items, the
 * loyalty profile, campaigns and orders, and requests the session status, coupons and closest
 * restaurant. The popup result feeds into checkToShowBatman, which decides whether the Batman
 * dialog flag is set. The remaining methods answer the fragment's questions from the intent,
 * session and preferences, or pass dialog button presses on to functions that take the fragment.
 */
package es.welnonix.android.presentation.main.home;

import android.content.Intent;
import android.net.Uri;

import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData;
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.welnonix.android.BKApplication;
import es.welnonix.android.base.viewModel.AbstractViewModel;
import es.welnonix.android.bkcore.loyalty.LoyaltyClient;
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater;
import es.welnonix.android.data.HomeRepository;
import es.welnonix.android.data.IHomeRepository;
import es.welnonix.android.data.batman.BatmanPromoRules;
import es.welnonix.android.data.loyaltyMigration.LoyaltyMigrationFirebaseRepository;
import es.welnonix.android.data.profile.loyaltyqr.QRCode;
import es.welnonix.android.data.profile.session.UserSessionManager;
import es.welnonix.android.data.profile.settings.ProfileSettingsRepository;
import es.welnonix.android.domain.model.belrabex.Banner;
import es.welnonix.android.domain.model.belrabex.Coupon;
import es.welnonix.android.domain.model.belrabex.ForceUpdateStatus;
import es.welnonix.android.domain.model.belrabex.News;
import es.welnonix.android.domain.model.belrabex.Popup;
import es.welnonix.android.domain.model.belrabex.Restaurant;
import es.welnonix.android.domain.model.instagram.InstagramItem;
import es.welnonix.android.domain.model.view.LastOrder;
import es.welnonix.android.domain.model.view.ProfileFavourite;
import es.welnonix.android.preferences.UserSelectionsManager;
import es.welnonix.android.presentation.main.promotions.PromotionType;
import es.welnonix.android.presentation.map.LocationService;
import es.welnonix.android.provider.LocalizationProvider;
import es.welnonix.android.usecase.IsMigrationOfferUseCase;
import es.welnonix.android.util.mappers.profile.ProfileMapper;
import es.welnonix.android.util.widget.CollapsingToolbarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class HomeVM extends AbstractViewModel<IHomeRepository, HomeState> {

    private UserSessionManager userSessionManager;
    private UserSelectionsManager settingsClient;
    private LocationService locationClient;
    /**
     * Set only by mapClosestRestaurant and returned by getClosestRestaurant. It stays null until a
     * non-empty restaurant list arrives while a location is available.
     */
    private Restaurant closestRestaurant;
    private LoyaltyClient loyaltyClient;

    /**
     * Builds the collaborators from the repository singleton, the application preferences, the
     * location service and the loyalty client singleton.
     */
    public HomeVM() {
        this(HomeRepository.getInstance(), new UserSessionManager(BKApplication.getBKPreferences()),
                new UserSelectionsManager(BKApplication.getBKPreferences()),
                LocationService.INSTANCE,
                LoyaltyClient.Companion.getInstance());
    }

    private HomeVM(IHomeRepository homeRepository,
                   UserSessionManager userSessionManager,
                   UserSelectionsManager settingsClient,
                   LocationService locationClient,
                   LoyaltyClient loyaltyClient) {
        super(homeRepository);
        this.userSessionManager = userSessionManager;
        this.settingsClient = settingsClient;
        this.locationClient = locationClient;
        this.loyaltyClient = loyaltyClient;
        // The name is formatted once here for the initial state, and setSessionStatus formats it
        // again later whenever the session status is refreshed.
        String userName = ProfileMapper.INSTANCE.getFormattedUserName(userSessionManager.getName());
        // blockingFirst blocks the constructing thread until the loyalty profile subject delivers
        // its first item, so the toolbar state can be computed from a profile before any stream is
        // subscribed.
        viewState.setValue(new HomeState(userSessionManager.isUserLoggedIn(),
                userName,
                CollapsingToolbarHelper.INSTANCE.getState(
                        this.userSessionManager.isUserLoggedIn(),
                        this.userSessionManager.getName(),
                        this.userSessionManager.getId(),
                        repository.getLoyaltyProfileSubject()
                                .blockingFirst())));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Besides the base class cleanup, the repository is told to clear its own state when this
        // view model is destroyed.
        repository.clear();
    }

    Restaurant getClosestRestaurant() {
        return closestRestaurant;
    }

    /**
     * Returns false when the screen is opened to show loyalty enrolment, the loyalty tutorial, the
     * FAQ or coupon offers, and true otherwise. The dynamic link extra wins: once it is present,
     * the plain sec and type extras are never read. For example, a link whose query is
     * sec=coupons&type=offers gives false, sec=coupons with no type gives true, and an intent with
     * neither extra gives true.
     */
    Boolean shouldDisplayLoyaltyPopup(Intent intent) {
        String url = intent.getStringExtra("DYNAMIC_LINK_URL_NELSON_MOND");

        if (url != null) {
            Uri uri = Uri.parse(url);
            String sec = uri.getQueryParameter("sec");
            String type = uri.getQueryParameter("type");

            // Objects.equals lets a link without a sec parameter compare as not equal to every
            // value, so the result is true.
            return !Objects.equals(sec, "loyalty-enroll")
                    && !Objects.equals(sec, "loyalty-tutorial")
                    && !Objects.equals(sec, "faq") &&
                    !(Objects.equals(sec, "coupons") && type != null && type.equals("offers"));
        }

        String sec = intent.getStringExtra("sec");
        String type = intent.getStringExtra("type");

        if (sec != null) {
            // Because && binds tighter than ||, the last alternative is read as coupons together
            // with type offers, not as the whole chain joined with the type check.
            return !(
                    sec.equals("loyalty-tutorial")
                            || sec.equals("loyalty-enroll")
                            || sec.equals("faq")
                            || sec.equals("coupons") && type != null && type.equals("offers")
            );
        }

        return true;
    }

    String getCurrentOrderOid() {
        return settingsClient.getCurrentOrderOidHD();
    }

    /**
     * Reads the current value of the loyalty client's own subject, not the repository's subject,
     * so a profile must already be held there when this is called.
     */
    QRCode getLoyaltyQRCode() {
        return new QRCode(loyaltyClient.getLoyaltyProfileSubject().getValue().getLoyaltyQRCode());
    }

    String getWebViewLink() {
        // Starts empty so the link still carries the loyaltyID parameter, with an empty value,
        // when the session has no QR id.
        String loyaltyID = "";

        if (userSessionManager.getSessionMQrId() != null) {
            loyaltyID = userSessionManager.getSessionMQrId();
        }

        return "https://cloud.info.example/cualificacion-app?sk=" + userSessionManager.getSalesforceId() + "&loyaltyID=" + loyaltyID;
    }

    /**
     * The popup is offered only while the preference flag is set and biometrics are not yet active
     * for the session.
     */
    Boolean shouldShowPrefferedAuthenticationPopup() {
        boolean showPopup = BKApplication.getBKPreferences().shouldShowPrefferedAuthenticationPopup();
        boolean enabledBiometrics = userSessionManager.isBiometricsActive();

        return showPopup && !enabledBiometrics;
    }

    private void getDefaultContentStreams() {
        // The popup request is made only until a popup has been marked seen. After that the Batman
        // check runs directly, because setPopup, which would otherwise trigger it, is never
        // reached.
        if(!UserSelectionsManager.Companion.isPopupSeen()){
            disposable.add(repository.getPopups(userSessionManager.isUserLoggedIn())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setPopup, this::setError));
        } else {
            checkToShowBatman();
        }

        // These subject streams have no scheduler operators, so their setters run on whatever
        // thread the subject emits on.
        disposable.add(repository.getBannersSubject()
                .subscribe(this::setBanners, this::setError));
        disposable.add(repository.getNewsSubject()
                .subscribe(this::setNews, this::setError));
        // Instagram failures go to setTrackableError instead of setError, unlike the other
        // streams.
        disposable.add(repository.getInstagramItemsSubject()
                .subscribe(this::setInstagramItems, this::setTrackableError));
        disposable.add(repository.getLoyaltyProfileSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setLoyaltyProfile, this::setError));
        // Runs in the middle of the subscriptions so the session, coupon and restaurant requests
        // are added to the same disposable container and are cancelled along with it.
        triggerSessionRequests();
        disposable.add(repository.getOrdersSubject()
                .subscribe(this::setOrders, this::setError));
        disposable.add(repository.getFavouritesSubject()
                .subscribe(this::setFavourites, this::setError));
        disposable.add(repository.getNewUsersCampaignStatusSubject()
                .subscribe(this::setNewUsersCampaign, this::setError));
        disposable.add(repository.isUserValidForCampaignSubject()
                .subscribe(this::setIsUserValidForCampaign, this::setError));
        setCurrentOrderId();
    }


    /**
     * Public so callers can refresh the session-dependent parts of the state without subscribing
     * to every stream again.
     */
    public void triggerSessionRequests() {
        updateSessionStatus();
        getCoupons();
        updateClosestRestaurant();
    }

    public void requestData() {
        // Disposes every earlier subscription so that repeated calls do not stack duplicate
        // observers on the same subjects. This also cancels any request still running, including
        // one started by sendDeviceInfo.
        disposable.clear();
        // Boolean.TRUE.equals treats a null consent selection as no consent, so the analytics user
        // id is set only after an explicit yes.
        if (userSessionManager.isUserLoggedIn() && Boolean.TRUE.equals(settingsClient.getTrackingConsentSelection())) {
            FirebaseAnalytics analyticsClient = BKApplication.getFirebaseAnalyticsClient();
            analyticsClient.setUserId(String.valueOf(userSessionManager.getId()));
            analyticsClient.setUserProperty("bk_user_id", String.valueOf(userSessionManager.getId()));
        }
        // The network refresh is started before the subjects are subscribed, and their emissions
        // reach the setters below.
        repository.requestDataFromNetwork();
        getDefaultContentStreams();
    }

    /**
     * The result is stored in the state until clearForceUpdateStatus resets it.
     */
    public void checkAppVersion() {
        disposable.add(repository.checkAppVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setForceUpdateStatus, this::setError));
    }

    /**
     * Reads the published state, not the session manager, so it is false before a state exists and
     * can lag until setSessionStatus runs.
     */
    public Boolean isUserLoggedIn() {
        final HomeState state = viewState.getValue();
        return state != null && state.isUserLoggedIn();
    }

    public boolean userHasLoyalty() {
        return isUserLoggedIn() && userSessionManager.getLoyaltyAvailability();
    }

    /**
     * Clears the popup on the same state object and publishes it again so observers are notified.
     * With no state, null is published.
     */
    public void clearPopup() {
        final HomeState state = viewState.getValue();
        if (state != null) state.setPopup(null);
        viewState.setValue(state);
    }

    /**
     * Both the result and any error are ignored. The subscription is held in the shared container
     * only so it can be disposed with the others.
     */
    public void sendDeviceInfo() {
        disposable.add(ProfileSettingsRepository.Companion.getInstance().sendDeviceInfoRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) { /* do nothing here */ }

                    @Override
                    public void onError(Throwable error) { /* do nothing here */ }
                })
        );
    }

    public void clearBatmanPopup() {
        final HomeState state = viewState.getValue();
        if (state != null) state.setShowBatmanDialog(false);
        viewState.setValue(state);
    }

    public Boolean shouldShowOfferMigrationWarning() {
        return BKApplication.isSpain() && IsMigrationOfferUseCase.INSTANCE.isLoyaltyMigrationPhase1();
    }

    public void clearForceUpdateStatus() {
        final HomeState state = viewState.getValue();
        if (state != null) state.setForceUpdateStatus(null);
        viewState.setValue(state);
    }

    /**
     * Only a popup of type 1 is reported to the server, and only the first time, while no popup
     * has been marked seen. The seen flag is set for every popup type, so later content loads skip
     * the popup request.
     */
    public void setPopupSeen(Popup popup) {
        if (popup.getType() == 1 && !UserSelectionsManager.Companion.isPopupSeen()) {
            disposable.add(
                    repository.notifyLoyaltyPopupSeen(userSessionManager.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(this::setLoyaltyNotifyResult, this::setError));
        }
        UserSelectionsManager.Companion.setPopupSeen(true);
    }

    public boolean isOfferMigrationPhase2Enabled() {
        return BKApplication.isSpain() && IsMigrationOfferUseCase.INSTANCE.isLoyaltyMigrationPhase2();
    }

    /**
     * Users are eligible in Spain when loyalty is available, and in Portugal when they are logged
     * in. If eligible and the promo rules allow it, the display date is recorded and the flag is
     * set to true. If eligible but the rules refuse, the flag keeps its previous value. If not
     * eligible, it is forced to false. Unlike the other setters, the state is not null-checked
     * here.
     */
    public void checkToShowBatman() {
        final HomeState state = viewState.getValue();
        if ((BKApplication.isSpain() && userSessionManager.getLoyaltyAvailability()) ||
                (BKApplication.isPortugal() && userSessionManager.isUserLoggedIn())) {
            BatmanPromoRules batmanPromoRules = new BatmanPromoRules(BKApplication.getBKPreferences());
            if (batmanPromoRules.showBatman(LocalizationProvider.Companion.getDefault().getBatmanSchedule(),
                    LocalizationProvider.Companion.getDefault().getBatmanStartDate(),
                    LocalizationProvider.Companion.getDefault().getBatmanEndDate())) {
                BKApplication.getBKPreferences().setBatmanPopupDate();
                state.setShowBatmanDialog(true);
            }
        } else {
            state.setShowBatmanDialog(false);
        }
        viewState.setValue(state);
    }

    private void getCoupons() {
        disposable.add(repository.getCoupons()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setCoupons, this::setError));
    }

    /**
     * Without a current location no restaurants are requested, and the state's restaurant is
     * cleared to null. The closestRestaurant field keeps whatever value it had before.
     */
    private void updateClosestRestaurant() {
        if (locationClient.attemptToGetCurrentLocation() != null) {
            disposable.add(repository.getRestaurants()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::mapClosestRestaurant, this::setError));
        } else {
            setRestaurant(null);
        }
    }

    private void updateSessionStatus() {
        setSessionStatus(userSessionManager.isUserLoggedIn());
    }

    /**
     * The first element of the list is taken as the closest restaurant, and its opening schedule
     * for today is filled in before it is cached and published. A null or empty list clears the
     * restaurant in the state but leaves the field unchanged.
     */
    private void mapClosestRestaurant(List<Restaurant> restaurants) {
        if (restaurants != null && !restaurants.isEmpty()) {
            Restaurant restaurant = restaurants.get(0);
            closestRestaurant = RestaurantScheduleUpdater.INSTANCE.updateRestaurantTodayOpenedSchedule(restaurant);
            setRestaurant(closestRestaurant);
        } else {
            setRestaurant(null);
        }
    }

    /**
     * Besides the login flag, this refreshes the user name and the toolbar state, and it resets
     * the error flag. It blocks on the loyalty subject's first item just as the constructor does.
     */
    private void setSessionStatus(boolean status) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setUserLoggedIn(status);
            state.setUserName(ProfileMapper.INSTANCE.getFormattedUserName(userSessionManager.getName()));
            state.setToolbarState(CollapsingToolbarHelper.INSTANCE.getState(
                    userSessionManager.isUserLoggedIn(),
                    userSessionManager.getName(),
                    userSessionManager.getId(),
                    repository
                            .getLoyaltyProfileSubject()
                            .blockingFirst()));
            state.setError(false);
        }
        viewState.setValue(state);
    }

    private void setForceUpdateStatus(ForceUpdateStatus forceUpdateStatus) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setForceUpdateStatus(forceUpdateStatus);
            state.setError(false);
        }
        viewState.setValue(state);
    }

    private void setNewUsersCampaign(Boolean isNewUserCampaign) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setNewUserCampaign(isNewUserCampaign);
            state.setError(false);
        }
        viewState.setValue(state);
    }

    private void setIsUserValidForCampaign(Boolean isUserValidForCampaign) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setUserValidForCampaign(isUserValidForCampaign);
            state.setError(false);
        }
        viewState.setValue(state);
    }

    private void setLoyaltyNotifyResult(Boolean result) {
        // do nothing
    }

    /**
     * A non-null popup is stored and published. Only a popup of type -1 then goes on to the Batman
     * check, so other types hold the dialog back. A null popup skips storing and goes straight to
     * the Batman check. With no state at all, nothing happens.
     */
    private void setPopup(Popup popup) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            if (popup != null) {
                state.setPopup(popup);
                state.setError(false);
                viewState.setValue(state);
                if (popup.getType() == -1) {
                    checkToShowBatman();
                }
            } else {
                checkToShowBatman();
            }
        }
    }

    public LoyaltyMigrationHeaderData getLoyaltyMigrationHeader() {
        return LoyaltyMigrationFirebaseRepository.INSTANCE.getShortLoyaltyMigrationHeaderData();
    }

    private void setNews(List<News> news) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setNews(news);
            state.setError(false);
        }
        viewState.setValue(state);
    }

    /**
     * Only the first banner is kept. An empty or null list leaves the previous banner and the
     * error flag as they were, but the state is still published.
     */
    private void setBanners(List<Banner> banners) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            if (banners != null && banners.size() > 0) {
                state.setBanner(banners.get(0));
                state.setError(false);
            }
        }
        viewState.setValue(state);
    }

    private void setCoupons(List<Coupon> coupons) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setCoupons(filterHomeCoupons(coupons));
            state.setError(false);
        }
        viewState.setValue(state);
    }

    private void setInstagramItems(List<InstagramItem> instagramItems) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            // Caps the list at five items. subList returns a view backed by the list that was
            // emitted, not a copy.
            if (instagramItems.size() > 5) {
                state.setInstagramItems(instagramItems.subList(0, 5));
            } else {
                state.setInstagramItems(instagramItems);
            }
            state.setError(false);
        }
        viewState.setValue(state);
    }

    private void setOrders(List<LastOrder> lastOrders) {
    }

    private void setFavourites(List<ProfileFavourite> profileFavourites) {
    }

    private void setRestaurant(Restaurant restaurant) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setClosestRestaurant(restaurant);
        }
        viewState.setValue(state);
    }

    /**
     * The toolbar state is rebuilt from the emitted profile, so the header follows loyalty changes
     * without blocking on the subject.
     */
    private void setLoyaltyProfile(UserLoyaltyProfile loyaltyProfile) {
        final HomeState state = viewState.getValue();
        if (state != null) {
            state.setLoyaltyProfile(loyaltyProfile);
            state.setToolbarState(CollapsingToolbarHelper.INSTANCE.getState(
                    userSessionManager.isUserLoggedIn(),
                    userSessionManager.getName(),
                    userSessionManager.getId(),
                    loyaltyProfile));
        }
        viewState.setValue(state);
    }

    private void setLoadingstate(Boolean isLoading) {
        final HomeState prevState = viewState.getValue();
        if (prevState != null) {
            prevState.setLoading(isLoading);
        }
        viewState.setValue(prevState);
    }

    /**
     * Keeps only REGULAR coupons, sorts them by ascending index and returns at most five. For
     * example, regular coupons with indices 7, 2, 9, 4, 1 and 3 become 1, 2, 3, 4 and 7.
     * Collections.sort is stable, so coupons with equal indices keep their original order.
     */
    private List<Coupon> filterHomeCoupons(List<Coupon> coupons) {
        ArrayList<Coupon> filteredCoupons = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (PromotionType.REGULAR.getPromotionType().equals(coupon.getType())) {
                filteredCoupons.add(coupon);
            }
        }
        Collections.sort(filteredCoupons, (o1, o2) -> o1.getIndex() - o2.getIndex());

        if (filteredCoupons.size() > 5) {
            return filteredCoupons.subList(0, 5);
        }
        return filteredCoupons;
    }

    /**
     * This handler and the ones below run no logic of their own; they only pass the button press
     * on, with the fragment where one is needed.
     */
    public void confirmOngoingOrderPress(HomeFragment fragment) {
        PlaceAnotherOrderPositiveKt.placeAnotherOrderPositive(fragment);
    }

    public void confirmGroupOrderPress(HomeFragment fragment) {
        GroupOrderPositiveKt.groupOrderPositive(fragment);
    }

    public void confirmChangePasswordPress(HomeFragment fragment) {
        UpdatePasswordPositiveKt.updatePasswordPositive(fragment);
    }

    public void confirmChangePhoneNumberPress(HomeFragment fragment) {
        UpdatePhonePositiveKt.updatePhonePositive(fragment);
    }

    public void confirmPrefferedAuthenticationPress() {
        EnablePreferredAuthBiometricsPositiveKt.enablePreferredAuthBiometricsPositive();
    }

    public void declinePrefferedAuthenticationPress() {
        DisablePreferredAuthPopupNegativeKt.disablePreferredAuthPopupNegative();
    }

    public void registerFromIdentificationPress(HomeFragment fragment) {
        OpenRegisterOnRegisterKt.openRegisterOnRegister(fragment);
    }

    public void loginFromIdentificationPress(HomeFragment fragment) {
        OpenProfileOnLoginKt.openProfileOnLogin(fragment);
    }

    /**
     * Builds the signed-in click listener and invokes it at once with the fragment's root view.
     * requireView throws if the fragment has no view yet.
     */
    public void startOrderForSignedInUser(String currentOrderId, HomeFragment fragment) {
        new SignedInViewClickListener(currentOrderId, fragment).invoke(fragment.requireView());
    }

    /**
     * Copies the current order id stored in the user selections into the state, the same value
     * that getCurrentOrderOid returns.
     */
    private void setCurrentOrderId() {
        HomeState state = viewState.getValue();
        if (state != null) {
            state.setCurrentOrderId(settingsClient.getCurrentOrderOidHD());
        }
        viewState.setValue(state);
    }
}
