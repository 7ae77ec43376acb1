/*
 * Retrofit declaration of the four form-encoded POST endpoints behind the group-order client. Each
 * call puts the API key first and sends every argument as a named form field, and the reply is
 * parsed into the declared response type.
 */
package es.welnonix.android.api.homeria.grouporder.qrcode;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GroupOrderRestInterface {

    /**
     * These paths have no leading slash, so Retrofit resolves them relative to the base URL's
     * path.
     */
    @POST("grouporder.do")
    @FormUrlEncoded
    Single<QRCodeResponse> getNewGroupOrderId(@Field("apikey") String apikey,
                                              @Field("userOid") String userOid);

    @POST("finishgrouporderguest.do")
    @FormUrlEncoded
    Single<BaseResponse> sendGuestOrder(@Field("apikey") String apikey,
                                        @Field("userOid") String userOid,
                                        @Field("groupOrderId") String groupOrderId,
                                        @Field("bkCode") String bkCode,
                                        @Field("products") String products);

    /**
     * The product list goes out under the field name order here, not products as in the guest
     * endpoint.
     */
    @POST("lockgrouporder.do")
    @FormUrlEncoded
    Single<LockGroupOrderResponse> lockOrder(@Field("apikey") String apikey,
                                             @Field("userOid") String userOid,
                                             @Field("groupOrderId") String groupOrderId,
                                             @Field("bkCode") String bkCode,
                                             @Field("order") String order);

    @POST("cancelgrouporder.do")
    @FormUrlEncoded
    Single<BaseResponse> cancelOrder(@Field("apikey") String apikey,
                                     @Field("userOid") String userOid);

}
