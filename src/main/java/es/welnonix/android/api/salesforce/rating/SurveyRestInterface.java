/*
 * Posts one survey response record to the Salesforce data API, with SurveyDataBody as the request
 * body and a caller-built Authorization header; the Completable reports only success or failure.
 */
package es.welnonix.android.api.salesforce.rating;

import es.welnonix.android.api.salesforce.rating.body.SurveyDataBody;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SurveyRestInterface {
    @POST("/services/data/v50.0/sobjects/c2svy__SurveyResponse__c/")
    Completable submit(@Body SurveyDataBody body,
                       @Header("Authorization") String authorization);

}
