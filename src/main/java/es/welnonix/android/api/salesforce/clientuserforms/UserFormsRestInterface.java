/*
 * Retrofit definition of a single form-encoded POST that carries account and case details as named
 * fields. Each @Field name is the key sent on the wire, and UserFormsBody annotates its fields
 * with the same fourteen keys.
 */
package es.welnonix.android.api.salesforce.clientuserforms;

import io.reactivex.Completable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserFormsRestInterface {

    @FormUrlEncoded
    @POST("/clic2salesforce")
    Completable sendUserFormsData(@Field("Account___Id") String account____Id,
                                                         @Field("Account___RecordTypeId") String account____RecordTypeId,
                                                         @Field("Account___FirstName") String account____FirstName,
                                                         @Field("Account___LastName") String account____LastName,
                                                         @Field("Account___PersonEmail") String account____PersonEmail,
                                                         @Field("Account___Phone") String account____Phone,
                                                         @Field("Account___LegalConditionsAccepted__c") String account____LegalConditionsAccepted__c,
                                                         @Field("Account___BillingCountry") String account____BillingCountry,
                                                         @Field("Case___Type") String case____Type,
                                                         @Field("Case___Origin") String case____Origin,
                                                         @Field("Case___DiaIncidencia__c") String case____DiaIncidencia__c,
                                                         @Field("Case___Description") String case____Description,
                                                         @Field("Case___ContactId") String case____ContactId,
                                                         @Field("Case___AccountId") String case____AccountId);

}
