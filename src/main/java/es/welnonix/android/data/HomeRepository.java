/*
 * Process-wide repository for the home screen, built lazily by getInstance with concrete REST,
 * location, loyalty and session clients. requestDataFromNetwork cancels pending requests, swaps in
 * fresh BehaviorSubjects and starts the banner, news, coupon, Instagram and campaign loads. Each
 * load pushes its mapped result or its error into a subject that callers read through the getters,
 * so a getter must be called again after a refresh to see the new subject. Popups, restaurants,
 * version checks and loyalty acknowledgements are returned as one-shot Singles, while campaign
 * status, eligibility and promo-code claims come straight from Firebase Realtime Database.
 */
package es.welnonix.android.data;

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import es.welnonix.android.BKApplication;
import es.welnonix.android.R;
import es.welnonix.android.analytics.UserDataTrackingClient;
import es.welnonix.android.api.belrabex.client_coupons.CouponsRestClient;
import es.welnonix.android.api.belrabex.client_coupons.ICouponsRestClient;
import es.welnonix.android.api.belrabex.client_extras.ExtrasRestClient;
import es.welnonix.android.api.belrabex.client_extras.IExtrasRestClient;
import es.welnonix.android.api.belrabex.client_restaurants.IRestaurantsRestClient;
import es.welnonix.android.api.belrabex.client_restaurants.RestaurantsRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BannerResponse;
import es.welnonix.android.api.belrabex.response.NewsResponse;
import es.welnonix.android.api.belrabex.response.RestaurantResponse;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_user.IUserRestClient;
import es.welnonix.android.api.homeria.client_user.UserRestClient;
import es.welnonix.android.api.homeria.client_user.response.LoginResponse;
import es.welnonix.android.api.instagram.response.InstagramFeedResponse;
import es.welnonix.android.bkcore.loyalty.ILoyaltyClient;
import es.welnonix.android.bkcore.loyalty.LoyaltyClient;
import es.welnonix.android.business.location.GeocodeProvider;
import es.welnonix.android.business.restaurants.RestaurantsFilterClient;
import es.welnonix.android.business.usecase.ShouldChangePhoneNumberUseCase;
import es.welnonix.android.data.profile.session.AutoLoginManager;
import es.welnonix.android.data.profile.session.UserSessionManager;
import es.welnonix.android.data.promotions.PromotionsRepository;
import es.welnonix.android.domain.model.belrabex.Banner;
import es.welnonix.android.domain.model.belrabex.ForceUpdateStatus;
import es.welnonix.android.domain.model.belrabex.News;
import es.welnonix.android.domain.model.belrabex.Popup;
import es.welnonix.android.domain.model.belrabex.Restaurant;
import es.welnonix.android.domain.model.instagram.InstagramItem;
import es.welnonix.android.domain.model.view.LastOrder;
import es.welnonix.android.domain.model.view.ProfileFavourite;
import es.welnonix.android.preferences.UserSelectionsManager;
import es.welnonix.android.presentation.map.LocationService;
import es.welnonix.android.util.BKPersistentCookieStore;
import es.welnonix.android.util.mappers.main.BannerMapper;
import es.welnonix.android.util.mappers.main.InstagramMapper;
import es.welnonix.android.util.mappers.main.NewsMapper;
import es.welnonix.android.util.mappers.main.PopupsMapper;
import es.welnonix.android.util.mappers.restaurants.RestaurantsMapper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.List;

public class HomeRepository extends PromotionsRepository implements IHomeRepository {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static HomeRepository INSTANCE;

    /**
     * settingsClient and locationClient feed region codes and the newsletter check, while the
     * injected locationProvider feeds restaurant distances; when built through getInstance both
     * location fields point at the same LocationService singleton.
     */
    private UserSelectionsManager settingsClient = new UserSelectionsManager(BKApplication.getBKPreferences());
    private LocationService locationClient = LocationService.INSTANCE;
    private UserDataTrackingClient trackingClient = UserDataTrackingClient.INSTANCE;
    private IExtrasRestClient extrasRestClient;
    private IUserRestClient userRestClient;
    private IRestaurantsRestClient restaurantsClient;
    private LocationService locationProvider;
    private UserSessionManager userSessionManager;
    private ILoyaltyClient loyaltyClient;

    /**
     * Each subject replays its latest value to new subscribers; the first four are replaced on
     * every refresh, the others live as long as the repository.
     */
    private Subject<List<Banner>> bannersSubject = BehaviorSubject.create();
    private Subject<List<News>> newsSubject = BehaviorSubject.create();
    private Subject<List<InstagramItem>> instagramFeedSubject = BehaviorSubject.create();
    private Subject<Boolean> newUsersCampaignStatusSubject = BehaviorSubject.create();
    private Subject<Boolean> isUserValidForCampaignSubject = BehaviorSubject.create();
    private Subject<String> campaignUserPromoCodeSubject = BehaviorSubject.create();
    private Subject<List<LastOrder>> ordersSubject = BehaviorSubject.create();
    private Subject<List<ProfileFavourite>> favouritesSubject = BehaviorSubject.create();

    public static HomeRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HomeRepository(
                    new CouponsRestClient(),
                    new UserRestClient(
                            new BKPersistentCookieStore(),
                            AutoLoginManager.Companion.getAutoLoginBody(),
                            BKApplication.getStringResource(R.string.generic_error_message)),
                    new ExtrasRestClient(),
                    new RestaurantsRestClient(),
                    LocationService.INSTANCE,
                    LoyaltyClient.Companion.getInstance(),
                    new UserSessionManager(BKApplication.getBKPreferences())
            );
        }
        return INSTANCE;
    }

    private HomeRepository(
            ICouponsRestClient couponsRestClient,
            IUserRestClient userRestClient,
            IExtrasRestClient extrasRestClient,
            IRestaurantsRestClient restaurantsClient,
            LocationService locationProvider,
            ILoyaltyClient loyaltyClient,
            UserSessionManager userSessionManager
    ) {
        super(couponsRestClient);
        this.extrasRestClient = extrasRestClient;
        this.userRestClient = userRestClient;
        this.restaurantsClient = restaurantsClient;
        this.locationProvider = locationProvider;
        this.loyaltyClient = loyaltyClient;
        this.userSessionManager = userSessionManager;
        getOrders();
        getFavourites();
    }

    @Override
    public void requestDataFromNetwork() {
        // The map methods read the subject fields when a response arrives, so a response still in
        // flight from an earlier refresh would land in the new subjects; clearing the shared
        // disposable first cancels those requests.
        disposable.clear();
        // Must run after the clear and before the loads; the campaign eligibility subject is not
        // replaced here and keeps its previous values.
        resetSubjects();
        getBanners();
        getNews();
        getCoupons();
        getInstagramFeed();
        getNewUserCampaignStatus();
        isUserValidForCampaign();
    }

    @Override
    public Single<Popup> getPopups(Boolean firstCall) {
        // Tracking consent comes first: until it has been asked, only the consent popup is
        // returned and no network call is made.
        if (!trackingClient.wasConsentRequested()) {
            return Single.just(new Popup(Popup.TRACK_CONSENT));
        }

        // On the first call the login response decides the popup, reusing the response cached at
        // startup if there is one and otherwise performing a fresh auto-login; later calls go
        // straight to the popups configured for the current region.
        if (firstCall) {
            LoginResponse loginResponse = UserSelectionsManager.Companion.getInitialAutoLoginResponseBody();

            if (loginResponse == null) {
                return userRestClient.autoLoginUser(AutoLoginManager.Companion.getAutoLoginBody()).flatMap(this::mapLoyaltyResponse);
            } else {
                Single<Popup> mappedLoginResponse =  Single.just(loginResponse).flatMap(this::mapLoyaltyResponse);
                // The stored auto-login response is used only once
                UserSelectionsManager.Companion.setInitialAutoLoginResponseBody(null);
                return mappedLoginResponse;
            }
        } else {
            return extrasRestClient.getPopups(GeocodeProvider.getCurrentGeocode(settingsClient, locationClient))
                    .map((restPopupsResponseWrapper) -> PopupsMapper.mapPopups(restPopupsResponseWrapper.getData()));
        }
    }

    @Override
    public Observable<List<Banner>> getBannersSubject() {
        return bannersSubject;
    }

    @Override
    public Observable<List<News>> getNewsSubject() {
        return newsSubject;
    }

    @Override
    public Observable<List<InstagramItem>> getInstagramItemsSubject() {
        return instagramFeedSubject;
    }

    @Override
    public Observable<List<LastOrder>> getOrdersSubject() {
        return ordersSubject;
    }

    @Override
    public Observable<List<ProfileFavourite>> getFavouritesSubject() {
        return favouritesSubject;
    }

    @Override
    public Single<List<Restaurant>> getRestaurants() {
        // The session's debug mode is passed through to the restaurants request; mapRestaurants
        // then adds distances and sorts the results.
        return restaurantsClient.getRestaurants(userSessionManager.isDebugMode()).flatMap(this::mapRestaurants);
    }

    @Override
    public BehaviorSubject<UserLoyaltyProfile> getLoyaltyProfileSubject() {
        return loyaltyClient.getLoyaltyProfileSubject();
    }

    @Override
    public Single<Boolean> notifyLoyaltyPopupSeen(int notificationId) {
        return userRestClient.notifyLoyaltyPopupSeen(notificationId).flatMap(this::mapLoyaltyBaseResponse);
    }

    @Override
    public Observable<Boolean> getNewUsersCampaignStatusSubject() {
        return newUsersCampaignStatusSubject;
    }

    @Override
    public Observable<Boolean> isUserValidForCampaignSubject() {
        return isUserValidForCampaignSubject;
    }

    @Override
    public Observable<String> campaignUserPromoCode() {
        return campaignUserPromoCodeSubject;
    }

    @Override
    public void getCampaignPromoCode() {
        // Claims one promo code atomically by deleting the first child under new_user_promo_codes
        // inside a transaction; the removed child's key is the code. The result, or an empty
        // string when nothing was claimed or committed, goes to campaignUserPromoCodeSubject; a
        // database error terminates that subject, so later claims no longer reach its subscribers.
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference().child("new_user_promo_codes");

        ref.runTransaction(new Transaction.Handler() {
            // Written in doTransaction and read in onComplete, which may run on different threads,
            // hence volatile.
            private volatile String claimed;

            @Override
            public Transaction.Result doTransaction(MutableData currentData) {
                // Firebase can rerun doTransaction with fresh data when the stored value changed,
                // so the claim is reset on each run and only the last attempt's key counts.
                claimed = null;
                // Only the first child is taken; an empty node leaves claimed null and commits the
                // data unchanged.
                for (MutableData data: currentData.getChildren()) {
                    claimed = data.getKey();
                    data.setValue(null);
                    break;
                }
                return Transaction.success(currentData);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                if (error != null) {
                    campaignUserPromoCodeSubject.onError(error.toException());
                } else {
                    // Example: with children "A" and "B" and a committed transaction, "A" is
                    // emitted and only "B" remains; an empty node emits "".
                    campaignUserPromoCodeSubject.onNext(committed && claimed != null ? claimed : "");
                }
            }
        });
    }

    /**
     * Stores the given loyalty status locally only when the response is ok; otherwise fails with
     * the server's error message.
     */
    private Single<Boolean> mapLoyaltyResponse(BaseResponse response, Boolean active) {
        if (response.getOk()) {
            loyaltyClient.requestSetLocalLoyaltyStatus(active);
            return Single.just(true);
        } else {
            return Single.error(new Throwable(response.getError().getMessage()));
        }
    }

    private Single<Boolean> mapLoyaltyBaseResponse(BaseResponse response) {
        // Turns the ok flag into true or into a failed Single carrying the server message, so
        // callers handle only success and error.
        if (response.getOk()) {
            return Single.just(true);
        } else {
            return Single.error(new Throwable(response.getError().getMessage()));
        }
    }

    @Override
    public Single<ForceUpdateStatus> checkAppVersion() {
        // The installed version code is sent with the request, and the reply's need-update flag,
        // message and button text are copied into ForceUpdateStatus.
        int appVersionCode = BKApplication.getAppVersionCode();
        return extrasRestClient.getCheckVersion(appVersionCode)
                .map(restCheckVersionResponse -> new ForceUpdateStatus(restCheckVersionResponse.getData().getNeedUpdate(),
                        restCheckVersionResponse.getData().getMessage(),
                        restCheckVersionResponse.getData().getButtonMessage())
                );
    }

    private void getBanners() {
        // Requests run on the IO scheduler and deliver on the main thread, so the subjects emit
        // there; the subscription sits in the shared disposable so that a refresh can cancel it.
        disposable.add(extrasRestClient.getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::mapBanners, bannersSubject::onError)
        );
    }

    private void getNews() {
        // The region code is computed eagerly on the calling thread, before subscribeOn applies,
        // so any geocoder lookup it triggers runs there; the request is filtered by the two fixed
        // tags.
        disposable.add(extrasRestClient.getNews(GeocodeProvider.getCurrentGeocode(settingsClient, locationClient), Arrays.asList("MOBILE_APP", "NEWS"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::mapNews, newsSubject::onError)
        );
    }

    private void getInstagramFeed() {
        disposable.add(extrasRestClient.getInstagramFeed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::mapInstagramItems, instagramFeedSubject::onError)
        );
    }

    private void getOrders() {
    }

    private void getFavourites() {
    }

    private void getNewUserCampaignStatus () {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference().child("new_user_campaign");

        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node gives null, which is treated as a disabled campaign.
                Boolean campaignStatus = (Boolean) snapshot.getValue();
                if (campaignStatus != null) {
                    newUsersCampaignStatusSubject.onNext(campaignStatus);
                } else {
                    newUsersCampaignStatusSubject.onNext(false);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                newUsersCampaignStatusSubject.onError(error.toException());
            }
        });
    }

    private void isUserValidForCampaign () {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference().child("new_users");
        // The session id as a string, so it can be compared with child keys.
        String userId = userSessionManager.getId()+"";

        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean userFound = false;
                // Scans every child key for the user's id; a match emits true, and when nothing
                // matches a single false is emitted.
                for (DataSnapshot user: snapshot.getChildren()) {
                    if(user.getKey().equals(userId)) {
                        isUserValidForCampaignSubject.onNext(true);
                        userFound = true;
                    }
                }
                if(!userFound) {
                    isUserValidForCampaignSubject.onNext(false);
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                isUserValidForCampaignSubject.onError(error.toException());
            }
        });
    }

    /**
     * Picks the popup to show from the user profile status, in this order:
     * 1. Privacy policy / opt-in
     * 2. Loyalty legal confirmation
     * 3. Legal update
     * 4. Phone number change
     * 5. Change Password
     * 6. Loyalty registration
     * 7. Newsletter Dialog
     * 8. Configured Message Dialogs
     *
     * @return Single<Popup>
     */
    private Single<Popup> mapLoyaltyResponse(LoginResponse response) {

        // Local loyalty status is updated before any popup is chosen, and only when the response
        // carries an active flag and reports availability.
        if (response.getLoyaltyActive() != null && response.getLoyaltyAvailability()) {
            loyaltyClient.requestSetLocalLoyaltyStatus(response.getLoyaltyActive(), response.getLoyaltyAvailability());
        }

        // The first check that holds decides, so each call returns exactly one popup; null values
        // on the nullable checks count as false.
        if (response.getCheckPrivacyPolicy() != null && response.getCheckPrivacyPolicy()) {
            Popup popup = new Popup(Popup.ACCEPT_PRIVACY_POLICY);
            // The popup's active flag mirrors the response's opt-in value.
            popup.setActive(response.getCheckOptin());
            return Single.just(popup);
        } else if(response.getShouldConfirmLoyaltyLegal() != null && response.getShouldConfirmLoyaltyLegal()) {
            return Single.just(new Popup(Popup.LOYALTY_TERMS));
        } else if(response.getShouldUpdateLegal()) {
            return Single.just(new Popup(Popup.UPDATE_LEGAL));
        } else if (ShouldChangePhoneNumberUseCase.INSTANCE.invoke(response.getPhoneNumber())) {
            return Single.just(new Popup(Popup.CHANGE_PHONE_NUMBER));
        }  else if (response.getShouldChangePassword()) {
            return Single.just(new Popup(Popup.CHANGE_PASSWORD));
        } else if (response.getShouldShowLoyaltyRegistration() != null && response.getShouldShowLoyaltyRegistration()) {
            return Single.just(new Popup(Popup.LOYALTY));
        } else if (settingsClient.showNewsletterDialog()) {
            return Single.just(new Popup(Popup.NEWSLETTER));
        } else {
            // With no popup driven by the profile, falls back to the popups configured for the
            // user's region.
            return extrasRestClient.getPopups(GeocodeProvider.getCurrentGeocode(settingsClient, locationClient))
                    .flatMap(restPopupsResponseWrapper -> Single.just(PopupsMapper.mapPopups(restPopupsResponseWrapper.getData())));
        }
    }

    private void mapInstagramItems(InstagramFeedResponse response) {
        List<InstagramItem> instagramItems = InstagramMapper.mapInstagramItems(response.getData());
        instagramFeedSubject.onNext(instagramItems);
    }

    private void mapNews(BelrabexBaseListResponse<NewsResponse> responseWrapper) {
        List<News> newsList = NewsMapper.mapNews(responseWrapper.getData());
        newsSubject.onNext(newsList);
    }

    private void mapBanners(BelrabexBaseListResponse<BannerResponse> responseWrapper) {
        List<Banner> banners = BannerMapper.mapBanners(responseWrapper.getData());
        bannersSubject.onNext(banners);
    }

    private Single<List<Restaurant>> mapRestaurants(BelrabexBaseListResponse<RestaurantResponse> responseWrapper) {
        List<Restaurant> restaurants = RestaurantsMapper.INSTANCE.mapApiRestaurants(responseWrapper);
        // Distances use the location at mapping time; the list is then ordered closest first.
        List<Restaurant> restaurantsWithDistance = RestaurantsFilterClient.INSTANCE.updateRestaurantDistances(restaurants, locationProvider.attemptToGetCurrentLocation());
        return Single.just(RestaurantsFilterClient.INSTANCE.sortRestaurantsByClosest(restaurantsWithDistance));
    }

    private void resetSubjects() {
        // New instances drop the last cached value, so subscribers to the fresh subjects see no
        // stale data while the refresh loads, and anyone still holding an old instance stops
        // receiving updates.
        bannersSubject = BehaviorSubject.create();
        newsSubject = BehaviorSubject.create();
        instagramFeedSubject = BehaviorSubject.create();
        newUsersCampaignStatusSubject = BehaviorSubject.create();
    }

}
