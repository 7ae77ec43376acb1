/*
 * Builds the JSON body for one survey response. Gson writes each non-transient field under its
 * SerializedName key, so the constructor only fills the answers and the respondent and picks the
 * survey key from the environment. Answer one carries the rating as both a number and text, answer
 * two the low-rating reason, and answer three the comment.
 */
package es.welnonix.android.api.salesforce.rating.body;

import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.model.Environment;

public class SurveyDataBody {
  @SerializedName("c2svy__UniqueId__c")
  private String uniqueId;

  /**
   * transient keeps these three keys out of the JSON; only the chosen one reaches it through the
   * survey field.
   */
  private final transient String DEV_ES_SURVEY_KEY = "a044E000009IAaFQAW";
  private final transient String PROD_ES_SURVEY_KEY = "a0Q0Y00000Q4NCrUAN";

  private final transient String PT_SURVEY_KEY = "a0Q1v000011pAazEAE";
  @SerializedName("c2svy__Survey__c")
  private String survey;
  /**
   * These three answer type labels and the channel are fixed defaults, written the same in every
   * body.
   */
  @SerializedName("c2svy__A01_Type__c")
  private String scoringField = "scoring";
  @SerializedName("c2svy__A02_Type__c")
  private String lowRatingField = "select";
  @SerializedName("c2svy__A03_Type__c")
  private String lowRatingCommentField = "text-area";
  @SerializedName("c2svy__RespondentContact__c")
  private String recipientId;
  @SerializedName("c2svy__A01_Number__c")
  private int rating;
  @SerializedName("c2svy__A01_Text__c")
  private String ratingString;
  @SerializedName("c2svy__A02_Text__c")
  private String lowRatingReason;
  @SerializedName("c2svy__A03_Text__c")
  private String lowRatingComment;
  @SerializedName("Channel__c")
  private int channel = 2;

  public SurveyDataBody(String recipientId,
                        String uniqueId,
                        int rating,
                        String lowRatingReason,
                        String lowRatingComment,
                        Environment environment) {
    this.recipientId = recipientId;
    this.rating = rating;
    // Renders the int as decimal text, e.g. 4 becomes "4", so the same score also fills the text
    // answer.
    this.ratingString = String.format("%s", rating);
    this.lowRatingReason = lowRatingReason;
    this.lowRatingComment = lowRatingComment;
    this.uniqueId = uniqueId;
    // A Spain environment gets its development or production key; any other environment gets
    // PT_SURVEY_KEY in both cases. A null environment throws here.
    if (environment.isDevelopment()) {
      survey = environment.isSpain() ? DEV_ES_SURVEY_KEY : PT_SURVEY_KEY;
    } else  {
      survey = environment.isSpain() ? PROD_ES_SURVEY_KEY : PT_SURVEY_KEY;
    }
  }
}
