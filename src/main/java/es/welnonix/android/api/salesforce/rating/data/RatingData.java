/*
 * Holds a rating, a free-text comment and a set of reasons, and joins the reasons into one
 * semicolon-separated string. The constructor copies the given list into a new HashSet, so
 * duplicates collapse and order is not kept.
 */
package es.welnonix.android.api.salesforce.rating.data;

import com.yy.androidlib.util.apache.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RatingData {
    private float rating;
    private String comment;
    private Set<String> reasonList;

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the internal set itself, so changes made through it alter this object.
     */
    public Set<String> getReasonList() {
        return reasonList;
    }

    public void setReasonList(Set<String> reasonList) {
        // Clears and refills the existing set, copying the caller's elements instead of keeping
        // their set; a null argument throws after the clear has already emptied it.
        this.reasonList.clear();
        this.reasonList.addAll(reasonList);
    }

    public String getRatingReasonListConcat() {
        // Joins with ";" between elements, e.g. reasons "a" and "b" give "a;b" or "b;a", since
        // HashSet order is unspecified.
        return StringUtils.join(reasonList.toArray(), ";");
    }

    public RatingData(float rating, String comment, List<String> reasonList) {

        this.rating = rating;
        this.comment = comment;
        this.reasonList = new HashSet<>();
        this.reasonList.addAll(reasonList);
    }
}
