/*
 * Declares the Retrofit client for the user account endpoints: sign-up, login and auto-login,
 * profile and birthday data, loyalty and legal consents, device push tokens, password reset, email
 * validation and saved payment cards. Retrofit turns each method into a form-encoded POST to the
 * path named in its annotation, resolved against the base URL of the Retrofit instance that
 * creates the proxy. Each method also sends an apikey form field. Each call yields a Single that
 * emits the response parsed into one of the response classes in this package, or an error.
 * Retrofit leaves out any @Field argument passed as null, so boxed parameters act as optional
 * fields while primitive ones are always sent.
 */
package es.welnonix.android.api.homeria.client_user;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_user.response.CardListResponse;
import es.welnonix.android.api.homeria.client_user.response.LoginResponse;
import es.welnonix.android.api.homeria.client_user.response.UserBirthdayResponse;
import es.welnonix.android.api.homeria.client_user.response.UserDataResponse;
import es.welnonix.android.api.homeria.client_user.response.UserOrderListResponse;
import es.welnonix.android.api.homeria.client_user.response.UserPromoCodesListResponse;
import es.welnonix.android.api.homeria.client_user.response.UserResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserRestInterface {

    /**
     * Registers an account. The wire names mostly follow the parameters, with "username" for the
     * user name. Null String, Integer or Boolean arguments are left out of the form. A non-null
     * mbkRegister goes out as the text "true" or "false", and news as its decimal digits.
     */
    @FormUrlEncoded
    @POST("bknewuserapp.do")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Single<UserResponse> newUser (@Field("apikey") String apikey,
                                  @Field("username") String username,
                                  @Field("pass") String pass,
                                  @Field("news") Integer news,
                                  @Field("pushtoken") String pushToken,
                                  @Field("deviceid") String deviceid,
                                  @Field("name") String name,
                                  @Field("surname") String surname,
                                  @Field("phone") String phone,
                                  @Field("email") String email,
                                  @Field("mbkregister") Boolean mbkRegister,
                                  @Field("friendcode") String friendCode,
                                  @Field("socialKey") String socialKey,
                                  @Field("socialUserID") String socialUserID,
                                  @Field("socialUserToken") String socialUserToken);

    /**
     * Unlike newUser, the user name travels under the key "user". The answer is a LoginResponse,
     * whose null-to-false getters and raw Boolean getters decide which follow-up flags the caller
     * can read directly.
     */
    @FormUrlEncoded
    @POST("bkuserloginapp.do")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Single<LoginResponse> loginUser (@Field("apikey") String apikey,
                                     @Field("user") String username,
                                     @Field("pass") String pass,
                                     @Field("social") String social,
                                     @Field("pushtoken") String pushToken,
                                     @Field("deviceid") String deviceid,
                                     @Field("platform") String platform,
                                     @Field("version") String version,
                                     @Field("apiversion") String apiVersion,
                                     @Field("socialKey") String socialKey,
                                     @Field("socialUserID") String socialUserID,
                                     @Field("socialUserToken") String socialUserToken,
                                     @Field("socialOriginalUserToken") String socialOriginalUserToken);

    /**
     * Takes the same credential, device and version fields as loginUser but no social fields,
     * posts to a different path and parses into the same LoginResponse.
     */
    @FormUrlEncoded
    @POST("userautologinapp.do")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Single<LoginResponse> autoLoginUser(@Field("apikey") String apikey,
                                        @Field("user") String username,
                                        @Field("pass") String pass,
                                        @Field("pushtoken") String pushToken,
                                        @Field("deviceid") String deviceid,
                                        @Field("platform") String platform,
                                        @Field("version") String version,
                                        @Field("apiversion") String apiVersion);

    /**
     * Posts to the same path as deleteAccount, but sends userOid as a String. A null String is
     * dropped from the form, whereas deleteAccount's int is always sent.
     */
    @FormUrlEncoded
    @POST("deleteuserapp.do")
    Single<BaseResponse> deleteUser (@Field("apikey") String apikey,
                                     @Field("userOid") String userOid);


    /**
     * Both ids are primitive ints, so both are always present in the form. Passing 0 sends "0"
     * rather than omitting the field.
     */
    @FormUrlEncoded
    @POST("deleteuserbirthday.do")
    Single<BaseResponse> deleteUserBirthday (@Field("userOid") int userOid,
                                             @Field("apikey") String apikey,
                                             @Field("userBirthdayOid") int userBirthdayOid);

    /**
     * This call and the two list calls after it each send only userOid and apikey. They differ in
     * path and in the response class Gson fills.
     */
    @FormUrlEncoded
    @POST("bklistuserapp.do")
    Single<UserDataResponse> listUserData (@Field("userOid") int userOid,
                                           @Field("apikey") String apikey);

    @FormUrlEncoded
    @POST("listhistoric.do")
    Single<UserOrderListResponse> listUserOrders(@Field("userOid") int userOid,
                                                 @Field("apikey") String apikey);

    @FormUrlEncoded
    @POST("userpromocodes.do")
    Single<UserPromoCodesListResponse> listUserCodes (@Field("userOid") int userOid,
                                                      @Field("apikey") String apikey);

    /**
     * Sends the same three fields as signupToLoyalty, with userLoyalty as a String. Only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("userloginmbk.do")
    Single<BaseResponse> requestUpdateTermsLegal(@Field("apikey") String apikey,
                                                 @Field("userOid") int userOid,
                                                 @Field("userLoyalty") String userLoyalty);

    @FormUrlEncoded
    @POST("userloyalty.do")
    Single<BaseResponse> signupToLoyalty(@Field("apikey") String apikey,
                                         @Field("userOid") int userOid,
                                         @Field("userLoyalty") String userLoyalty);

    /**
     * This call and acceptLoyaltyLegal below carry only apikey and userOid and return the plain
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("userloyaltysuggestion.do")
    Single<BaseResponse> notifyLoyaltyPopupSeen(@Field("apikey") String apikey,
                                                @Field("userOid") int userOid);

    @FormUrlEncoded
    @POST("userloyaltylegal.do")
    Single<BaseResponse> acceptLoyaltyLegal(@Field("apikey") String apikey,
                                            @Field("userOid") int userOid);

    /**
     * The form holds only apikey. No user or device identifier is included.
     */
    @FormUrlEncoded
    @POST("userlogoutapp.do")
    Single<BaseResponse> logoutUser( @Field("apikey") String apikey);

    /**
     * Sends every profile field in one form. The Integer and String parameters are dropped when
     * null, so a caller can leave a value out by passing null. userOid is a primitive and is
     * always sent, even as "0". The key is spelled apiKey here only as a parameter; it still goes
     * out as "apikey".
     */
    @FormUrlEncoded
    @POST("bkupdateuserapp.do")
    Single<UserResponse> updateUser(@Field("social") Integer social,
                                    @Field("name") String name,
                                    @Field("surname") String surname,
                                    @Field("phone") String phone,
                                    @Field("email") String email,
                                    @Field("zipcode") String zipcode,
                                    @Field("province") String province,
                                    @Field("sex") Integer sex,
                                    @Field("birthday") String birthday,
                                    @Field("sons") Integer sons,
                                    @Field("pass") String pass,
                                    @Field("news") Integer news,
                                    @Field("userOid") int userOid,
                                    @Field("apikey") String apiKey);

    /**
     * The parameter names differ from the wire keys: birthday is sent as "userBirthday" and name
     * as "userName".
     */
    @FormUrlEncoded
    @POST("newuserbirthday.do")
    Single<UserBirthdayResponse> newUserBirthday(@Field("userOid") int userOid,
                                                 @Field("apikey") String apikey,
                                                 @Field("userBirthday") String birthday,
                                                 @Field("userName") String name);

    /**
     * Uses the same "deviceid" and "pushtoken" keys as newUser and loginUser, tied here to an
     * existing userOid.
     */
    @FormUrlEncoded
    @POST("userdevicetoken.do")
    Single<BaseResponse> updateUserToken(@Field("apikey") String apiKey,
                                         @Field("deviceid") String deviceid,
                                         @Field("pushtoken") String pushToken,
                                         @Field("userOid") int userOid);

    /**
     * Sends the account email plus a free-form deviceInfo string. Only a BaseResponse comes back.
     */
    @FormUrlEncoded
    @POST("bkregenerateuserpasswordapp.do")
    Single<BaseResponse> regenerateUserPassword(@Field("apikey") String apikey,
                                                @Field("email") String email,
                                                @Field("deviceInfo") String deviceInfo);

    /**
     * Uses the same token, email and userId keys as resetUserPassword. resetUserPassword adds only
     * the password field.
     */
    @FormUrlEncoded
    @POST("checktokenresetpass.do")
    Single<BaseResponse> checkResetPasswordToken(@Field("apikey") String apikey,
                                                 @Field("token") String token,
                                                 @Field("email") String email,
                                                 @Field("userId") String userId);

    @FormUrlEncoded
    @POST("resetpassword.do")
    Single<BaseResponse> resetUserPassword(@Field("apikey") String apikey,
                                           @Field("token") String token,
                                           @Field("email") String email,
                                           @Field("userId") String userId,
                                           @Field("password") String password);

    /**
     * Its form keys match the serialized names of SocialLoginBody's fields, so that class's
     * getters can supply each argument one to one.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("sociallogin.do")
    Single<BaseResponse> socialLogin(@Field("apikey") String apikey,
                                     @Field("email") String email,
                                     @Field("socialKey") String socialKey,
                                     @Field("socialUserID") String socialUserID,
                                     @Field("socialUserToken") String socialUserToken,
                                     @Field("socialOriginalUserToken") String socialOriginalUserToken,
                                     @Field("platform") String platform);

    @FormUrlEncoded
    @POST("deleteuserapp.do")
    Single<BaseResponse> deleteAccount(@Field("apikey") String apikey,
                                       @Field("userOid") int userOid);

    /**
     * The primitive boolean accept goes out under "optin" as "true" or "false". It is never
     * omitted.
     */
    @FormUrlEncoded
    @POST("acceptprivacypolicy.do")
    Single<BaseResponse> acceptPrivacyPolicy(@Field("apikey") String apikey,
                                             @Field("userOid") int userOid,
                                             @Field("optin") boolean accept);

    /**
     * Sends the two email addresses without a user id.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("validateemail.do")
    Single<BaseResponse> validateUserEmail(@Field("apikey") String apikey,
                                           @Field("newEmail") String newEmail,
                                           @Field("oldEmail") String oldEmail);

    /**
     * Overload that adds userOid. Passing a null Integer drops that field, so the request becomes
     * identical to the two-argument form above.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("validateemail.do")
    Single<BaseResponse> validateUserEmail(@Field("apikey") String apikey,
                                           @Field("newEmail") String newEmail,
                                           @Field("oldEmail") String oldEmail,
                                           @Field("userOid") Integer userOid);

    @FormUrlEncoded
    @POST
    Single<CardListResponse> getUserCards(@Url String url,
                                          @Field("apikey") String apikey,
                                          @Field("userOid") Integer userOid);

    /**
     * payOid is the card id exposed by EncryptedCardResponse.getId(), which Gson reads from the
     * same "payOid" key in the card list.
     */
    @FormUrlEncoded
    @POST
    Single<BaseResponse> deleteUserCard(@Url String url,
                                          @Field("apikey") String apikey,
                                          @Field("payOid") Integer payOid);
}
