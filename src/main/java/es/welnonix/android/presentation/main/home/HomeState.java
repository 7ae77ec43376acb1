/*
 * Mutable holder for everything the home screen shows: the force-update status, popup, coupons,
 * news, banner, Instagram items, toolbar collapse state, user and campaign flags, current order,
 * closest restaurant and loyalty profile. Each of the three constructors sets the login flag. The
 * others also set the user name, plus either a loading flag or a toolbar state. The remaining
 * fields are filled through setters. Every field except the login flag starts as null until it is
 * set, so readers must handle unset values.
 */
package es.welnonix.android.presentation.main.home;

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile;

import es.welnonix.android.base.viewModel.AbstractState;
import es.welnonix.android.domain.model.belrabex.Banner;
import es.welnonix.android.domain.model.belrabex.Coupon;
import es.welnonix.android.domain.model.belrabex.ForceUpdateStatus;
import es.welnonix.android.domain.model.belrabex.News;
import es.welnonix.android.domain.model.belrabex.Popup;
import es.welnonix.android.domain.model.belrabex.Restaurant;
import es.welnonix.android.domain.model.instagram.InstagramItem;
import es.welnonix.android.util.widget.CollapsingToolbarState;

import java.util.List;

public class HomeState extends AbstractState {
    private ForceUpdateStatus forceUpdateStatus;
    private Popup popup;
    private List<Coupon> coupons;
    private List<News> news;
    private Banner banner;
    private List<InstagramItem> instagramItems;
    private CollapsingToolbarState toolbarState;
    /**
     * This is the only primitive field; every constructor sets it, so it is never null.
     */
    private boolean isUserLoggedIn;
    /**
     * The campaign and dialog flags are boxed Booleans, so null means not set rather than false.
     * Unboxing one in a condition without a null check throws NullPointerException.
     */
    private Boolean newUserCampaign;
    private Boolean isUserValidForCampaign;
    private Boolean firstLogin;
    private String userName;
    private String currentOrderId;
    private Restaurant closestRestaurant;
    private UserLoyaltyProfile loyaltyProfile;
    /**
     * This field is boxed and only the second constructor fills it, so states built any other way
     * leave it null.
     */
    private Boolean isLoading;
    private Boolean loyaltyUpdateIsSuccessful;
    private Boolean showBatmanDialog;
    private Boolean enableOffersWarning;

    /**
     * Minimal state: lists and objects stay null rather than empty.
     */
    public HomeState(boolean isUserLoggedIn) {
        this.isUserLoggedIn = isUserLoggedIn;
    }

    /**
     * The primitive isLoading is autoboxed into the Boolean field, so this is the only constructor
     * that gives a non-null loading flag.
     */
    public HomeState(boolean isUserLoggedIn, String userName, boolean isLoading) {
        this.isUserLoggedIn = isUserLoggedIn;
        this.userName = userName;
        this.isLoading = isLoading;
    }

    /**
     * This constructor leaves isLoading null, so the state reads as neither loading nor not
     * loading until setLoading is called.
     */
    public HomeState(
        boolean isUserLoggedIn,
        String userName,
        CollapsingToolbarState toolbarState
    ) {
        this.isUserLoggedIn = isUserLoggedIn;
        this.userName = userName;
        this.toolbarState = toolbarState;
    }

    public CollapsingToolbarState getToolbarState() {
        return toolbarState;
    }

    public void setToolbarState(CollapsingToolbarState toolbarState) {
        this.toolbarState = toolbarState;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }

    public void setUserLoggedIn(boolean userLoggedIn) {
        this.isUserLoggedIn = userLoggedIn;
    }

    public ForceUpdateStatus getForceUpdateStatus() {
        return forceUpdateStatus;
    }

    public void setForceUpdateStatus(ForceUpdateStatus forceUpdateStatus) {
        this.forceUpdateStatus = forceUpdateStatus;
    }

    public Boolean getNewUserCampaign() {
        return this.newUserCampaign;
    }

    public void setNewUserCampaign(Boolean newUserCampaign) {
        this.newUserCampaign = newUserCampaign;
    }

    /**
     * Returns null until setUserValidForCampaign has been called on this instance.
     */
    public Boolean getUserValidForCampaign() {
        return isUserValidForCampaign;
    }

    public void setFirstLogin(Boolean firstLogin) {
        this.firstLogin = firstLogin;
    }



    public Boolean getFirstLogin() {
        return firstLogin;
    }

    public void setUserValidForCampaign(Boolean isUserValidForCampaign) {
        this.isUserValidForCampaign = isUserValidForCampaign;
    }

    public Popup getPopup() {
        return popup;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }

    /**
     * Returns the stored list itself, so any change a caller makes through it shows in this state.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Keeps the caller's list reference as it is; passing null stores null.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public List<InstagramItem> getInstagramItems() {
        return instagramItems;
    }

    public void setInstagramItems(List<InstagramItem> instagramItems) {
        this.instagramItems = instagramItems;
    }

    public String getUserName() {
        return userName;
    }


    public String getCurrentOrderId() {
        return currentOrderId;
    }

    public void setCurrentOrderId(String currentOrderId) {
        this.currentOrderId = currentOrderId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Restaurant getClosestRestaurant() {
        return closestRestaurant;
    }

    public void setClosestRestaurant(Restaurant closestRestaurant) {
        this.closestRestaurant = closestRestaurant;
    }

    public UserLoyaltyProfile getLoyaltyProfile() {
        return loyaltyProfile;
    }

    public void setLoyaltyProfile(UserLoyaltyProfile loyaltyProfile) {
        this.loyaltyProfile = loyaltyProfile;
    }

    /**
     * Returns the boxed value, which is null for states built with the first or third constructor
     * unless setLoading has been called.
     */
    public Boolean getLoading() {
        return isLoading;
    }

    /**
     * Passing null sets the loading flag back to unset.
     */
    public void setLoading(Boolean loading) {
        isLoading = loading;
    }
    public Boolean getLoyaltyUpdateIsSuccessful() {
        return loyaltyUpdateIsSuccessful;
    }

    public void setLoyaltyUpdateIsSuccessful(Boolean loyaltyUpdateIsSuccessful) {
        this.loyaltyUpdateIsSuccessful = loyaltyUpdateIsSuccessful;
    }

    public Boolean getShowBatmanDialog() {
        return showBatmanDialog;
    }

    public void setShowBatmanDialog(Boolean showBatmanDialog) {
        this.showBatmanDialog = showBatmanDialog;
    }

    public Boolean getEnableOffersWarning() {
        return enableOffersWarning;
    }

    /**
     * Despite the parameter name, this sets enableOffersWarning, which is read back through
     * getEnableOffersWarning.
     */
    public void setEnableOffersWarning(Boolean shouldShowWarning) {
        this.enableOffersWarning = shouldShowWarning;
    }
}
