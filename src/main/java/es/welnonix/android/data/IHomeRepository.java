/*
 * Contract of the home-screen repository, built on the promotions repository. Long-lived data is
 * exposed as Observables that replay updates and are refreshed through requestDataFromNetwork.
 * Per-request results such as popups, restaurants, the version check and the loyalty popup
 * acknowledgement come back as Singles. getCampaignPromoCode returns nothing, and its result
 * arrives through campaignUserPromoCode.
 */
package es.welnonix.android.data;

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile;

import es.welnonix.android.data.promotions.IPromotionsRepository;
import es.welnonix.android.domain.model.belrabex.Banner;
import es.welnonix.android.domain.model.belrabex.ForceUpdateStatus;
import es.welnonix.android.domain.model.belrabex.News;
import es.welnonix.android.domain.model.belrabex.Popup;
import es.welnonix.android.domain.model.belrabex.Restaurant;
import es.welnonix.android.domain.model.instagram.InstagramItem;
import es.welnonix.android.domain.model.view.LastOrder;
import es.welnonix.android.domain.model.view.ProfileFavourite;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public interface IHomeRepository extends IPromotionsRepository {
    void requestDataFromNetwork();
    /**
     * When true, the parameter selects the login-driven popup path; the implementation names it
     * firstCall.
     */
    Single<Popup> getPopups(Boolean autoLogin);
    Observable<List<Banner>> getBannersSubject();
    Observable<List<News>> getNewsSubject();
    Observable<List<InstagramItem>> getInstagramItemsSubject();
    Observable<List<LastOrder>> getOrdersSubject();
    Observable<List<ProfileFavourite>> getFavouritesSubject();

    Single<List<Restaurant>> getRestaurants();
    BehaviorSubject<UserLoyaltyProfile> getLoyaltyProfileSubject();
    Single<Boolean> notifyLoyaltyPopupSeen(int notificationId);
    Observable<Boolean> getNewUsersCampaignStatusSubject();
    Observable<Boolean> isUserValidForCampaignSubject();
    Observable<String> campaignUserPromoCode();
    void getCampaignPromoCode();
    Single<ForceUpdateStatus> checkAppVersion();

}
