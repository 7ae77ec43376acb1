/*
 * Gson model of the metadata object in a loyalty profile, holding the enrollment source and
 * cognitoId strings as sent, with no parsing or checks.
 */
package es.welnonix.android.api.homeria.rbi.rbi_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RbiMetadata {

    @Expose
    @SerializedName("enrollmentSource")
    private String enrollmentSource;

    @Expose
    @SerializedName("cognitoId")
    private String cognitoId;

  public String getCognitoId() {
    return cognitoId;
  }

  public void setCognitoId(String mCognitoId) {
    this.cognitoId = mCognitoId;
  }

  public String getEnrollmentSource() {
    return enrollmentSource;
  }

  public void setEnrollmentSource(String mEnrollmentSource) {
    this.enrollmentSource = mEnrollmentSource;
  }


}
