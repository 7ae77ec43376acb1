/*
 * Mutable holder for one user form submission: fourteen string fields, each with a getter and a
 * setter. The @SerializedName keys give the Gson names, which match the @Field keys that
 * UserFormsRestInterface posts. UserFormsRestClient reads the getters rather than serialising the
 * object, so the annotations matter only where Gson handles it. All fields start null, and nothing
 * here checks them.
 */
package es.welnonix.android.api.salesforce.clientuserforms.body;

import com.google.gson.annotations.SerializedName;

public class UserFormsBody {

    /**
     * Account keys put a triple underscore between the object name and the field name, matching
     * the form endpoint's keys.
     */
    @SerializedName("Account___Id")
    private String accountId;
    @SerializedName("Account___RecordTypeId")
    private String accountRecordTypeId;
    @SerializedName("Account___FirstName")
    private String accountFirstName;
    @SerializedName("Account___LastName")
    private String accountLastName;
    @SerializedName("Account___PersonEmail")
    private String accountPersonalEmail;
    @SerializedName("Account___Phone")
    private String accountPhone;
    /**
     * Held as a String rather than a boolean, so the caller chooses the exact text sent for the
     * consent flag.
     */
    @SerializedName("Account___LegalConditionsAccepted__c")
    private String accountLegalConditions;
    @SerializedName("Account___BillingCountry")
    private String accountBillingCountry;
    /**
     * Despite the account prefix in its Java name, this value is sent under the Case___Type key.
     */
    @SerializedName("Case___Type")
    private String accountCaseType;
    @SerializedName("Case___Origin")
    private String caseOrigin;
    /**
     * Kept as a String, so the caller must format the incident date itself; nothing here converts
     * or validates it.
     */
    @SerializedName("Case___DiaIncidencia__c")
    private String caseDayIncident;
    @SerializedName("Case___Description")
    private String caseDescription;
    /**
     * Sent independently of accountId; nothing copies one value into the other.
     */
    @SerializedName("Case___ContactId")
    private String caseContactId;
    @SerializedName("Case___AccountId")
    private String caseAccountId;

    /**
     * The accessors appear in a different order from the fields; the call in UserFormsRestClient
     * fixes the order that matters.
     */
    public String getAccountRecordTypeId() {
        return accountRecordTypeId;
    }

    public void setAccountRecordTypeId(String accountRecordTypeId) {
        this.accountRecordTypeId = accountRecordTypeId;
    }

    public String getAccountFirstName() {
        return accountFirstName;
    }

    public void setAccountFirstName(String accountFirstName) {
        this.accountFirstName = accountFirstName;
    }

    public String getAccountPersonalEmail() {
        return accountPersonalEmail;
    }

    public void setAccountPersonalEmail(String accountPersonalEmail) {
        this.accountPersonalEmail = accountPersonalEmail;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }

    public String getAccountLegalConditions() {
        return accountLegalConditions;
    }

    public void setAccountLegalConditions(String accountLegalConditions) {
        this.accountLegalConditions = accountLegalConditions;
    }

    public String getAccountBillingCountry() {
        return accountBillingCountry;
    }

    public void setAccountBillingCountry(String accountBillingCountry) {
        this.accountBillingCountry = accountBillingCountry;
    }

    public String getAccountCaseType() {
        return accountCaseType;
    }

    public void setAccountCaseType(String accountCaseType) {
        this.accountCaseType = accountCaseType;
    }

    public String getCaseOrigin() {
        return caseOrigin;
    }

    public void setCaseOrigin(String caseOrigin) {
        this.caseOrigin = caseOrigin;
    }

    public String getCaseDayIncident() {
        return caseDayIncident;
    }

    public void setCaseDayIncident(String caseDayIncident) {
        this.caseDayIncident = caseDayIncident;
    }

    public String getCaseDescription() {
        return caseDescription;
    }

    public void setCaseDescription(String caseDescription) {
        this.caseDescription = caseDescription;
    }

    public String getCaseContactId() {
        return caseContactId;
    }

    public void setCaseContactId(String caseContactId) {
        this.caseContactId = caseContactId;
    }

    public String getCaseAccountId() {
        return caseAccountId;
    }

    public void setCaseAccountId(String caseAccountId) {
        this.caseAccountId = caseAccountId;
    }

    public String getAccountLastName() {
        return accountLastName;
    }

    public void setAccountLastName(String accountLastName) {
        this.accountLastName = accountLastName;
    }

    /**
     * These accessors sit last, but accountId is the first argument UserFormsRestClient passes.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
