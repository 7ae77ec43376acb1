/*
 * Unlike the other request bodies here, it has no API key field and no empty constructor. Its one
 * constructor takes all thirteen values in the order the fields are declared, and the setters can
 * change any of them afterwards.
 */
package es.welnonix.android.api.homeria.client_user.body;

/**
 * Fields of bkupdateuserapp.do: the whole profile is sent on every update. A null boxed field is
 * left out of the form.
 */
public class UpdateUserBody {

    /**
     * A primitive int, so the user oid always has a value and can never be null like the boxed
     * fields below.
     */
    private int userOid;
    /**
     * Same meaning as UserDataResponse's social, where 0 marks an email account.
     */
    private Integer social;
    private String name;
    private String surname;
    private String phone;
    private String email;
    /**
     * Named zipCode here, while UserDataResponse uses zipcode, so copying a profile into this body
     * has to map that one field by hand.
     */
    private String zipCode;
    private String province;
    private Integer sex;
    private String birthday;
    private Integer sons;
    private String pass;
    private Integer news;

    /**
     * Seven String and four Integer parameters sit side by side, so swapping two of the same type,
     * such as name and surname or sex and sons, still compiles; callers must keep the declared
     * order.
     */
    public UpdateUserBody(int userOid, Integer social, String name, String surname, String phone,
                          String email, String zipCode, String province, Integer sex, String birthday,
                          Integer sons, String pass, Integer news) {
        this.userOid = userOid;
        this.social = social;
        this.name = name;
        this.surname = surname;
        this.phone = phone;
        this.email = email;
        this.zipCode = zipCode;
        this.province = province;
        this.sex = sex;
        this.birthday = birthday;
        this.sons = sons;
        this.pass = pass;
        this.news = news;
    }

    public int getUserOid() {
        return userOid;
    }

    public void setUserOid(int userOid) {
        this.userOid = userOid;
    }

    public Integer getSocial() {
        return social;
    }

    public void setSocial(Integer social) {
        this.social = social;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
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
}
