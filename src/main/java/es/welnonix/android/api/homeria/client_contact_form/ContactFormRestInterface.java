/*
 * Retrofit declarations of the contact-form endpoints; each POSTs form-encoded fields and returns
 * a Single of the parsed response.
 */
package es.welnonix.android.api.homeria.client_contact_form;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_contact_form.response.OrderIssueResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ContactFormRestInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike the relative newissue.do below.
     */
    @POST("/issuesorder.do")
    @FormUrlEncoded
    Single<OrderIssueResponse> getOrderIssues(@Field("apikey") String apikey,
                                              @Field("isocode") String iso);

    @POST("newissue.do")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Single<BaseResponse> sendContactFormData(@Field("apikey") String apikey,
                                @Field("userOid") int userOid,
                                @Field("mainCategoryOid") int mainCategoryOid,
                                @Field("subcategoryOid") int subcategoryOid,
                                @Field("orderCreationTime") String orderCreationTime,
                                @Field("comments") String comments,
                                @Field("userName") String userName,
                                @Field("userEmail") String userEmail);
}
