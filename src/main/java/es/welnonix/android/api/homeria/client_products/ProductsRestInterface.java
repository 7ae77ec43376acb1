/*
 * Retrofit declarations for two form-encoded POST endpoints. Each parameter is sent as a form
 * field under its @Field name, and the reply is parsed into the given response type and emitted
 * once through a Single.
 */
package es.welnonix.android.api.homeria.client_products;

import es.welnonix.android.api.homeria.client_products.repeat.RepeatOrderProductsResponse;
import es.welnonix.android.api.homeria.client_products.response.StoreProductsListResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProductsRestInterface
{

    @FormUrlEncoded
    @POST("getstoreproductsinfo.do")
    Single<StoreProductsListResponse> getStoreProductsByBKCode(
            @Field("apikey") String apiKey,
            @Field("storeBKCode") String BKCode
    );

    /**
     * userOid is sent as decimal text, so 42 becomes the field userOid=42.
     */
    @FormUrlEncoded
    @POST("repeatorder.do")
    Single<RepeatOrderProductsResponse> getStoreRepeatOrderProductDetails(
            @Field("apikey") String apiKey,
            @Field("userOid") int userOid,
            @Field("creation") String creation
    );

}
