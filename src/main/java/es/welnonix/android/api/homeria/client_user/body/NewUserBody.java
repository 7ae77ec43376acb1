/*
 * Carries the registration form: an instance is filled through its setters and read back through
 * its getters. Every field except the API key starts as null until set. The API key is copied from
 * Constants.getHomeriaApikey() each time an instance is created, so a later change there does not
 * reach bodies already built. Numbers and flags use boxed types, so an unset value stays null
 * rather than becoming 0 or false.
 */
package es.welnonix.android.api.homeria.client_user.body;

import es.welnonix.android.api.Constants;

/**
 * Fields of bknewuserapp.do (registration). The email doubles as username; mbk asks to join the
 * loyalty club (Spain only) and friendCode is the invite code (Portugal only).
 */
public class NewUserBody {

    /**
     * Read once per instance by the field initializer; setApikey can still replace it before the
     * body is sent.
     */
    private String apikey = Constants.getHomeriaApikey();
    private String username;
    private String pass;
    /**
     * An Integer rather than an int, so leaving the choice unset (null) is distinct from sending
     * 0.
     */
    private Integer news;
    private String pushToken;
    private String deviceId;
    private String name;
    private String surname;
    private String phone;
    private String email;
    /**
     * A Boolean rather than a boolean, so null is possible besides true and false; code reading
     * getMbk must check for null before unboxing it.
     */
    private Boolean mbk;
    private String friendCode;
    /**
     * socialKey, socialUserId and socialUserToken each have their own setter, and nothing here
     * checks that they are set together.
     */
    private String socialKey;
    private String socialUserId;
    private String socialUserToken;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public Integer getNews() {
        return news;
    }

    public void setNews(Integer news) {
        this.news = news;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getMbk() {
        return mbk;
    }

    public void setMbk(Boolean mbk) {
        this.mbk = mbk;
    }

    public String getFriendCode() {
        return friendCode;
    }

    public void setFriendCode(String friendCode) {
        this.friendCode = friendCode;
    }

    public String getSocialKey() {
        return socialKey;
    }

    public void setSocialKey(String socialKey) {
        this.socialKey = socialKey;
    }

    public String getSocialUserId() {
        return socialUserId;
    }

    public void setSocialUserId(String socialUserId) {
        this.socialUserId = socialUserId;
    }

    public String getSocialUserToken() {
        return socialUserToken;
    }

    public void setSocialUserToken(String socialUserToken) {
        this.socialUserToken = socialUserToken;
    }
}
