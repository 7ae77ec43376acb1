/*
 * Parses the body returned by loginUser and autoLoginUser. On top of BaseResponse, it holds the
 * user id and name, a password, email-change data and a set of consent, loyalty and status flags.
 * Four getters turn a missing flag into false. The other Boolean getters return null when the key
 * was absent, so callers must check before unboxing. Equality and hashing use only userOid,
 * password, newEmail and oldEmail.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class LoginResponse extends BaseResponse {
    @Expose
    @SerializedName("userOid")
    private Integer userOid;

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("password")
    private String password;

    /**
     * Several fields below are read from JSON keys unrelated to their Java names, for example
     * "changePassword", "newOptinMBK", "rbiLoyaltyPhase" and "phone". Only the SerializedName
     * value ties a field to the server's data.
     */
    @Expose
    @SerializedName("changePassword")
    private Boolean shouldChangePassword;

    @Expose
    @SerializedName("newOptinMBK")
    private Boolean shouldUpdateLegal;

    @Expose
    @SerializedName("rbiLoyaltyPhase")
    private String rbiMigrationPhase;

    @Expose
    @SerializedName("phone")
    private String phoneNumber;

    @Expose
    @SerializedName("bounceType")
    private String bounceType;

    @Expose
    @SerializedName("newEmail")
    private String newEmail;

    @Expose
    @SerializedName("oldEmail")
    private String oldEmail;

    @Expose
    @SerializedName("optin2")
    private Boolean optin2;

    @Expose
    @SerializedName("newGDPR")
    private Boolean newGDPR;

    @Expose
    @SerializedName("salesforceId")
    private String salesforceId;


    /**
     * The four keys beginning "sessionM" populate the four loyalty flags that follow.
     */
    @Expose
    @SerializedName("sessionM")
    private Boolean isLoyaltyActive;

    @Expose
    @SerializedName("sessionMProfile")
    private Boolean loyaltyAvailability;

   @Expose
    @SerializedName("sessionMDialog")
    private Boolean shouldShowLoyaltyRegistration;

    @Expose
    @SerializedName("sessionMConfirmLegal")
    private Boolean shouldConfirmLoyaltyLegal;

    @Expose
    @SerializedName("optInDialog")
    private Boolean optInDialog;

    @Expose
    @SerializedName("userStatus")
    private Integer userStatus;

    @Expose
    @SerializedName("firstLogin")
    private Boolean firstLogin;

    @Expose
    @SerializedName("checkOptin")
    private Boolean checkOptin;

    @Expose
    @SerializedName("checkPrivacyPolicy")
    private Boolean checkPrivacyPolicy;

    public LoginResponse() {
    }

    public Boolean getShouldUpdateLegal() {
        return shouldUpdateLegal;
    }

    public void setShouldUpdateLegal(Boolean shouldUpdateLegal) {
        this.shouldUpdateLegal = shouldUpdateLegal;
    }

    public Integer getUserOid() {
        return userOid;
    }

    public void setUserOid(Integer userOid) {
        this.userOid = userOid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Null means the key was missing, and it is reported as false. This getter therefore never
     * returns null, unlike getOptInDialog or getCheckOptin.
     */
    public Boolean getLoyaltyAvailability() {
        if(loyaltyAvailability != null) {
            return loyaltyAvailability;
        }
        return false;
    }

    public void setLoyaltyAvailability(Boolean loyaltyAvailability) {
        this.loyaltyAvailability = loyaltyAvailability;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBounceType() {
        return bounceType;
    }

    public void setBounceType(String bounceType) {
        this.bounceType = bounceType;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getOldEmail() {
        return oldEmail;
    }

    public void setOldEmail(String oldEmail) {
        this.oldEmail = oldEmail;
    }

    public Boolean getOptin2() {
        return optin2;
    }

    public void setOptin2(Boolean optin2) {
        this.optin2 = optin2;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public Boolean getNewGDPR() {
        return newGDPR;
    }

    public void setNewGDPR(Boolean newGDPR) {
        this.newGDPR = newGDPR;
    }

    public String getSalesforceId() {
        return salesforceId;
    }

    public void setSalesforceId(String salesforceId) {
        this.salesforceId = salesforceId;
    }

    /**
     * Same null-to-false default as getLoyaltyAvailability, applied to the "sessionM" flag.
     */
    public Boolean getLoyaltyActive() {
        if(isLoyaltyActive != null){
            return isLoyaltyActive;
        }
        return false;
    }

    public void setLoyaltyActive(Boolean loyaltyActive) {
        isLoyaltyActive = loyaltyActive;
    }

    public Boolean getShouldShowLoyaltyRegistration() {
        if(shouldShowLoyaltyRegistration != null){
            return shouldShowLoyaltyRegistration;
        }
       return false;
    }

    public void setShouldShowLoyaltyRegistration(Boolean shouldShowLoyaltyRegistration) {
        this.shouldShowLoyaltyRegistration = shouldShowLoyaltyRegistration;
    }

    public Boolean getOptInDialog() {
        return optInDialog;
    }

    public void setOptInDialog(Boolean optInDialog) {
        this.optInDialog = optInDialog;
    }
    /**
     * Same null-to-false default, so a login answer without "changePassword" never asks the caller
     * for a new password.
     */
    public Boolean getShouldChangePassword() {
        if(shouldChangePassword != null) {
            return shouldChangePassword;
        }
        return false;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShouldChangePassword(Boolean shouldChangePassword) {
        this.shouldChangePassword = shouldChangePassword;
    }

    /**
     * No default is applied here: a missing "sessionMConfirmLegal" returns null.
     */
    public Boolean getShouldConfirmLoyaltyLegal() {
        return shouldConfirmLoyaltyLegal;
    }

    public void setShouldConfirmLoyaltyLegal(Boolean shouldConfirmLoyaltyLegal) {
        this.shouldConfirmLoyaltyLegal = shouldConfirmLoyaltyLegal;
    }

    public Boolean getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(Boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public Boolean getCheckPrivacyPolicy() {
        return checkPrivacyPolicy;
    }

    public void setCheckPrivacyPolicy(Boolean checkPrivacyPolicy) {
        this.checkPrivacyPolicy = checkPrivacyPolicy;
    }

    public Boolean getCheckOptin() {
        return checkOptin;
    }

    public void setCheckOptin(Boolean checkOptin) {
        this.checkOptin = checkOptin;
    }

    public String getRbiMigrationPhase() {
        return rbiMigrationPhase;
    }

    public void setRbiMigrationPhase(String rbiMigrationPhase) {
        this.rbiMigrationPhase = rbiMigrationPhase;
    }

    /**
     * The getClass comparison means a subclass instance never equals a LoginResponse. Fields other
     * than the four compared ones, including the inherited ones, do not affect the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginResponse response = (LoginResponse) o;

        return same(userOid, response.userOid)
                && same(password, response.password)
                && same(newEmail, response.newEmail)
                && same(oldEmail, response.oldEmail);

    }

    @Override
    public int hashCode() {
        // Combines the same four fields equals compares, so equal objects hash alike. With userOid
        // 5 and the rest null: 5, then 155, 4805 and 148955.
        int result = userOid != null ? userOid.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (newEmail != null ? newEmail.hashCode() : 0);
        result = 31 * result + (oldEmail != null ? oldEmail.hashCode() : 0);
        return result;
    }

    /**
     * Null-safe equality: two nulls count as equal, and one null against a value does not.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
