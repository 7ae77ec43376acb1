/*
 * Carries the fields of a comment or event request as plain bean properties, with the API key
 * filled in from Constants when the object is built. Unlike the response classes it has no Gson
 * annotations, so how each property is read into a request depends on the code that uses these
 * getters.
 */
package es.welnonix.android.api.homeria.client_extras.body;

import es.welnonix.android.api.Constants;

/**
 * Fields of the old sendusercomment.do form (birthday and event requests). Replaced by the
 * Salesforce forms.
 */
@Deprecated
public class UserFormBody {

    /**
     * Read once from Constants at construction and exposed only through a getter, with no setter,
     * so it cannot be changed on an instance.
     */
    private String apikey = Constants.getHomeriaApikey();
    private String userName;
    private String userEmail;
    private String userPhone;
    private String commentKey;
    private String bkcode;
    private String eventDate;
    private String eventTime;
    /**
     * nAdults and nChildren are primitives that start at 0, so a form that never sets them reports
     * zero guests rather than none given.
     */
    private int nAdults;
    private int nChildren;
    private String comments;
    /**
     * Boxed, so unlike the counts above it stays null until set and can be told apart from an
     * explicit value.
     */
    private Integer news;

    public String getApikey() {
        return apikey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCommentKey() {
        return commentKey;
    }

    public void setCommentKey(String commentKey) {
        this.commentKey = commentKey;
    }

    public String getBkcode() {
        return bkcode;
    }

    public void setBkcode(String bkcode) {
        this.bkcode = bkcode;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public int getnAdults() {
        return nAdults;
    }

    public void setnAdults(int nAdults) {
        this.nAdults = nAdults;
    }

    public int getnChildren() {
        return nChildren;
    }

    public void setnChildren(int nChildren) {
        this.nChildren = nChildren;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Integer getNews() {
        return news;
    }

    public void setNews(Integer news) {
        this.news = news;
    }
}
