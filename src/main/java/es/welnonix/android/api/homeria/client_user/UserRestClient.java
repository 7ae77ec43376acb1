/*
 * Implements the user-account client by passing each call to the generated REST interface held by
 * the base class. Most methods unpack a request body into single parameters, or add the API key
 * from Constants. A few choose a different endpoint or overload from the build locale or from the
 * body's contents. The in-memory cookie list lives in a field inherited from the base class.
 * loginUser clears that list first, so cookies kept from an earlier session are dropped before the
 * new credentials are sent.
 */
package es.welnonix.android.api.homeria.client_user;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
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

public class UserRestClient extends AbstractHomeriaRestClient<UserRestInterface> implements IUserRestClient
{
    /**
     * Passes the cookie persistence callback, the auto-login body and the generic error message to
     * the base class, and passes null for its fourth argument.
     */
    public UserRestClient(CookiePersistenceCallback cookiePersistenceCallback, AutoLoginUserBody body, String genericErrorMessage)
    {
        super(UserRestInterface.class, cookiePersistenceCallback, body, null, genericErrorMessage);
    }

    @Override
    public Single<UserResponse> newUser(NewUserBody body)
    {
        // Sends fifteen values from the body in a fixed order. The order must match the parameter
        // order of UserRestInterface.newUser, since the call is positional.
        return restInterface.newUser(body.getApikey(), body.getUsername(), body.getPass(), body.getNews(), body.getPushToken(), body.getDeviceId(), body.getName(), body.getSurname(), body.getPhone(), body.getEmail(), body.getMbk(), body.getFriendCode(), body.getSocialKey(),body.getSocialUserId(),body.getSocialUserToken());
    }

    @Override
    public Single<UserResponse> updateUser(UpdateUserBody body)
    {
        // The API key comes from Constants, not from the body, unlike newUser and updateUserToken.
        return restInterface.updateUser(body.getSocial(), body.getName(), body.getSurname(), body.getPhone(), body.getEmail(), body.getZipCode(), body.getProvince(), body.getSex(), body.getBirthday(), body.getSons(), body.getPass(), body.getNews(), body.getUserOid(), Constants.getHomeriaApikey());
    }

    @Override
    public Single<BaseResponse> updateUserToken(UpdateUserTokenBody body)
    {
        return restInterface.updateUserToken(body.getApikey(), body.getDeviceId(), body.getPushToken(), body.getUserOid());
    }

    @Override
    public Single<UserDataResponse> listUserData(int userOid)
    {
        return restInterface.listUserData(userOid, Constants.getHomeriaApikey());
    }

    @Override
    public Single<UserOrderListResponse> listUserOrders(int userOid)
    {
        return restInterface.listUserOrders(userOid, Constants.getHomeriaApikey());
    }

    @Override
    public Single<UserPromoCodesListResponse> listUserCodes(int userOid)
    {
        return restInterface.listUserCodes(userOid, Constants.getHomeriaApikey());
    }

    @Override
    public Single<UserBirthdayResponse> newUserBirthday(int userOid, String birthday, String details)
    {
        return restInterface.newUserBirthday(userOid, Constants.getHomeriaApikey(), birthday, details);
    }

    @Override
    public Single<BaseResponse> deleteUserBirthday(int userOid, int birthdayOid)
    {
        return restInterface.deleteUserBirthday(userOid, Constants.getHomeriaApikey(), birthdayOid);
    }

    @Override
    public Single<LoginResponse> loginUser(LoginUserBody body)
    {
        // The cookies are cleared before the request is built, so a login never starts with
        // cookies from an earlier session still held in memory.
        deleteInMemoryCookies();
        // The social flag is turned into its string form with String.valueOf before it is sent.
        return restInterface.loginUser(body.getApikey(), body.getUser(), body.getPass(), String.valueOf(body.getSocial()), body.getPushtoken(),
                body.getDeviceid(), body.getPlatform(), body.getVersion(), body.getApiversion(),
                body.getSocialKey(), body.getSocialUserId(), body.getSocialUserToken(), body.getSocialOriginalUserToken());
    }

    @Override
    public Single<BaseResponse> socialLogin(SocialLoginBody body)
    {
        return restInterface.socialLogin(body.getApikey(), body.getEmail(), body.getSocialKey(), body.getSocialUserId(), body.getSocialUserToken(), body.getSocialOriginalUserToken(), body.getPlatform());
    }

    @Override
    public Single<LoginResponse> autoLoginUser(AutoLoginUserBody body)
    {
        // Uses only the account credentials and device data. Unlike loginUser, it sends no
        // social-login fields and does not clear the in-memory cookies.
        return restInterface.autoLoginUser(body.getApikey(), body.getUser(), body.getPass(), body.getPushtoken(), body.getDeviceid(), body.getPlatform(), body.getVersion(), body.getApiversion());
    }

    @Override
    public Single<BaseResponse> logoutUser()
    {
        return restInterface.logoutUser(Constants.getHomeriaApikey());
    }

    @Override
    public Single<BaseResponse> regenerateUserPassword(RegeneratePasswordBody body)
    {
        return restInterface.regenerateUserPassword(body.getApikey(), body.getEmail(), body.getDeviceInfo());
    }

    @Override
    public Single<BaseResponse> deleteUser(String username, String password)
    {
        // Passes the user name and password straight through, with no API key added.
        return restInterface.deleteUser(username, password);
    }

    @Override
    public Single<BaseResponse> validateUserEmail(ValidateUserEmailBody body)
    {
        // A missing or zero user id picks the overload without a user id. For example, userOid 0
        // sends only the API key and the new and old email, while userOid 42 also sends 42. The
        // null check comes first so that comparing with 0 never unboxes a null Integer.
        if(body.getUserOid() == null || body.getUserOid() == 0)
        {
            return restInterface.validateUserEmail(body.getApikey(), body.getNewEmail(), body.getOldEmail());
        } else
        {
            return restInterface.validateUserEmail(body.getApikey(), body.getNewEmail(), body.getOldEmail(), body.getUserOid());
        }
    }

    @Override
    public Single<CardListResponse> getUserCards(int userOid, boolean isMultiplePayment)
    {
        // The endpoint path is chosen at run time. With BUILD_LOCALE "PORTUGAL" and
        // isMultiplePayment true, it is "couserpaylist.do". For any other locale, or when the flag
        // is false, it is "userpaylist.do".
        String urlPath = Constants.BUILD_LOCALE.equals("PORTUGAL") && isMultiplePayment ? "couserpaylist.do" : "userpaylist.do";
        return restInterface.getUserCards(urlPath, Constants.getHomeriaApikey(), userOid);
    }

    @Override
    public Single<BaseResponse> deleteUserCard(Integer creditCardOid)
    {
        // Here only the locale decides, with no multiple-payment flag. "PORTUGAL" gives
        // "codeleteuserpay.do" and every other locale gives "deleteuserpay.do".
        String urlPath = Constants.BUILD_LOCALE.equals("PORTUGAL") ? "codeleteuserpay.do" : "deleteuserpay.do";
        return restInterface.deleteUserCard(urlPath, Constants.getHomeriaApikey(), creditCardOid);
    }

    @Override
    public Single<BaseResponse> notifyLoyaltyPopupSeen(int userOid)
    {
        return restInterface.notifyLoyaltyPopupSeen(Constants.getHomeriaApikey(), userOid);
    }

    @Override
    public void deleteInMemoryCookies()
    {
        // Setting the shared field to null, not to an empty list, means getInMemoryCookies returns
        // null after this.
        Cookies = null;
    }

    @Override
    public List<Cookie> getInMemoryCookies()
    {
        return Cookies;
    }

    @Override
    public void updateInMemoryCookies(List<Cookie> cookies)
    {
        // Stores the caller's list itself, so later changes to that list by the caller show up
        // here.
        Cookies = cookies;
    }

    @Override
    public Single<BaseResponse> requestUpdateLoyaltyStatus(int userOid, Boolean allowLoyaltyManagement) {
        // Calls the signupToLoyalty endpoint with the flag sent as "true" or "false". A null
        // Boolean throws NullPointerException at toString before any request is made.
        return restInterface.signupToLoyalty(Constants.getHomeriaApikey(), userOid, allowLoyaltyManagement.toString());
    }

    @Override
    public Single<BaseResponse> requestUpdateTermsLegal(int userOid, Boolean acceptedTerms) {
        // As with the loyalty flag, the Boolean is sent as text, and a null value throws before
        // the request is made.
        return restInterface.requestUpdateTermsLegal(Constants.getHomeriaApikey(), userOid, acceptedTerms.toString());
    }

    @Override
    public Single<BaseResponse> acceptLoyaltyLegal(int userOid) {
        return restInterface.acceptLoyaltyLegal(Constants.getHomeriaApikey(), userOid);
    }

    @Override
    public Single<BaseResponse> acceptPrivacyPolicy(int userOid, boolean cancel) {
        // The cancel flag is passed as a primitive boolean, not turned into a string like the
        // consent flags above.
        return restInterface.acceptPrivacyPolicy(Constants.getHomeriaApikey(), userOid, cancel);
    }

    @Override
    public Single<BaseResponse> deleteAccount(int userOid) {
        return restInterface.deleteAccount(Constants.getHomeriaApikey(), userOid);
    }

    @Override
    public Single<UserDataResponse> checkIfSessionExpired(int userOid) {
        // Calls the same listUserData endpoint with the same arguments as listUserData. The expiry
        // check therefore rests on how the caller reads the outcome of that request.
        return restInterface.listUserData(userOid, Constants.getHomeriaApikey());
    }

    @Override
    public Single<BaseResponse> checkResetPasswordTokenValidity(ValidateResetPasswordBody body) {
        // Sends the reset token together with the email and user id, so the server checks the
        // token against that account.
        return restInterface.checkResetPasswordToken(body.getApikey(), body.getToken(), body.getEmail(), body.getUserId());
    }

    @Override
    public Single<BaseResponse> resetUserPassword(ResetPasswordBody body) {
        // Sends the same token, email and user id as the validity check, plus the new password.
        return restInterface.resetUserPassword(body.getApikey(), body.getToken(), body.getEmail(), body.getUserId(), body.getPassword());
    }
}
