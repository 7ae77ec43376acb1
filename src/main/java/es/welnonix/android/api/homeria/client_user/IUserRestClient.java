/*
 * Declares the user-account operations of the REST client: registration, login and logout, profile
 * and push-token updates, password reset, saved cards, legal and loyalty consent, and account
 * deletion. Each network call returns an RxJava Single that emits the decoded response. There are
 * also three plain methods that read, replace or clear a cookie list held in memory by the client.
 * Login is expected to reset that cookie list, as the implementing class does before it sends the
 * credentials.
 */
package es.welnonix.android.api.homeria.client_user;

import es.welnonix.android.api.homeria.base.HomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;
import es.welnonix.android.api.homeria.client_user.body.LoginUserBody;
import es.welnonix.android.api.homeria.client_user.body.NewUserBody;
import es.welnonix.android.api.homeria.client_user.body.RegeneratePasswordBody;
import es.welnonix.android.api.homeria.client_user.body.ResetPasswordBody;
import es.welnonix.android.api.homeria.client_user.body.SocialLoginBody;
import es.welnonix.android.api.homeria.client_user.body.UpdateUserBody;
import es.welnonix.android.api.homeria.client_user.body.UpdateUserTokenBody;
import es.welnonix.android.api.homeria.client_user.body.ValidateResetPasswordBody;
import es.welnonix.android.api.homeria.client_user.body.ValidateUserEmailBody;
import es.welnonix.android.api.homeria.client_user.response.CardListResponse;
import es.welnonix.android.api.homeria.client_user.response.LoginResponse;
import es.welnonix.android.api.homeria.client_user.response.UserBirthdayResponse;
import es.welnonix.android.api.homeria.client_user.response.UserDataResponse;
import es.welnonix.android.api.homeria.client_user.response.UserOrderListResponse;
import es.welnonix.android.api.homeria.client_user.response.UserPromoCodesListResponse;
import es.welnonix.android.api.homeria.client_user.response.UserResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.Cookie;

public interface IUserRestClient extends HomeriaRestClient
{
    Single<UserResponse> newUser(NewUserBody body);
    Single<UserResponse> updateUser(UpdateUserBody body);
    Single<BaseResponse> updateUserToken(UpdateUserTokenBody body);
    /**
     * Takes the numeric user id and returns that user's stored profile data.
     */
    Single<UserDataResponse> listUserData(int userOid);
    Single<UserOrderListResponse> listUserOrders(int userOid);
    Single<UserPromoCodesListResponse> listUserCodes(int userOid);
    Single<UserBirthdayResponse> newUserBirthday(int userOid, String birthday, String details);
    Single<BaseResponse> deleteUserBirthday(int userOid, int birthdayOid);
    Single<LoginResponse> loginUser(LoginUserBody body);
    Single<BaseResponse> socialLogin(SocialLoginBody body);
    Single<LoginResponse> autoLoginUser(AutoLoginUserBody body);
    Single<BaseResponse> logoutUser();
    Single<BaseResponse> regenerateUserPassword(RegeneratePasswordBody body);
    Single<BaseResponse> deleteUser(String username, String password);
    Single<BaseResponse> validateUserEmail(ValidateUserEmailBody body);
    /**
     * The multiple-payment flag can select a different endpoint, depending on the build locale in
     * the implementation.
     */
    Single<CardListResponse> getUserCards(int userOid, boolean isMultiplePayment);
    Single<BaseResponse> deleteUserCard(Integer creditCardOid);
    Single<BaseResponse> notifyLoyaltyPopupSeen(int userOid);
    /**
     * Clears the in-memory cookie list, after which getInMemoryCookies returns null until
     * updateInMemoryCookies is called again.
     */
    void deleteInMemoryCookies();
    List<Cookie> getInMemoryCookies();
    /**
     * Replaces the whole in-memory cookie list with the given one rather than merging the two.
     */
    void updateInMemoryCookies(List<Cookie> cookies);
    Single<BaseResponse> requestUpdateLoyaltyStatus(int userOid, Boolean allowLoyaltyManagement);
    Single<BaseResponse> requestUpdateTermsLegal(int userOid, Boolean acceptedTerms);
    Single<BaseResponse> acceptLoyaltyLegal(int userOid);
    Single<BaseResponse> acceptPrivacyPolicy(int userOid, boolean cancel);
    Single<BaseResponse> deleteAccount(int userOid);
    /**
     * Returns the same kind of response as listUserData, so a caller reads the session state from
     * how that data request ends.
     */
    Single<UserDataResponse> checkIfSessionExpired(int userOid);
    Single<BaseResponse> checkResetPasswordTokenValidity(ValidateResetPasswordBody body);
    Single<BaseResponse> resetUserPassword(ResetPasswordBody body);
}
