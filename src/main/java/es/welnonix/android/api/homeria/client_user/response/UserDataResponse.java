/*
 * Gson fills one instance per answer. The flat profile fields map one-to-one to their JSON keys,
 * and birthdayList is parsed into a list of UserBirthdayResponse entries. All numbers are boxed,
 * so any key missing from the answer reads as null and must be checked before unboxing.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import java.util.List;

/**
 * Answer of bklistuserapp.do: the logged-in user's personal data. social is 0 for an email
 * account; news is 1 when subscribed; birthday is "dd/MM/yyyy"; birthdayList holds the children.
 */
public class UserDataResponse extends BaseResponse {

    @Expose
    @SerializedName("userOid")
    private Integer userOid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Compare with equals or check for null first: a missing value is null, and 0 marks an email
     * account.
     */
    @Expose
    @SerializedName("social")
    private Integer social;

    /**
     * The JSON key and the field are both zipcode, while UpdateUserBody names the same value
     * zipCode.
     */
    @Expose
    @SerializedName("zipcode")
    private String zipcode;

    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("sex")
    private Integer sex;

    /**
     * Kept as the dd/MM/yyyy text the server sends; parse it with that exact pattern, because the
     * day comes before the month.
     */
    @Expose
    @SerializedName("birthday")
    private String birthday;

    @Expose
    @SerializedName("sons")
    private Integer sons;

    /**
     * Tested against 1 for a subscribed user; it is an Integer, so a check written as news == 1
     * unboxes it and throws on null.
     */
    @Expose
    @SerializedName("news")
    private Integer news;

    /**
     * A text value kept apart from the numeric userOid; the two cannot be used in place of each
     * other.
     */
    @Expose
    @SerializedName("userPersonalId")
    private String userPersonalId;

    /**
     * Each element reuses UserBirthdayResponse, so every child entry also carries the BaseResponse
     * fields; the list is null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName("birthdayList")
    private List<UserBirthdayResponse> birthdayList;

    public Integer getUserOid() {
        return userOid;
    }

    public void setUserOid(Integer userOid) {
        this.userOid = userOid;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getSocial() {
        return social;
    }

    public void setSocial(Integer social) {
        this.social = social;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getSons() {
        return sons;
    }

    public void setSons(Integer sons) {
        this.sons = sons;
    }

    public Integer getNews() {
        return news;
    }

    public void setNews(Integer news) {
        this.news = news;
    }

    public String getUserPersonalId() {
        return userPersonalId;
    }

    public void setUserPersonalId(String userPersonalId) {
        this.userPersonalId = userPersonalId;
    }

    public List<UserBirthdayResponse> getBirthdayList() {
        return birthdayList;
    }

    public void setBirthdayList(List<UserBirthdayResponse> birthdayList) {
        this.birthdayList = birthdayList;
    }
}
