/*
 * Maps each product and section call onto a relative GET path that Retrofit turns into a generated
 * implementation. Each method returns a Single that emits one response body or an error.
 */
package es.welnonix.android.api.belrabex.client_products;

import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.MenuSectionResponse;
import es.welnonix.android.api.belrabex.response.ProductResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProductRestInterface {

    @GET("api/v1/products")
    Single<BelrabexBaseListResponse<ProductResponse>> getProducts();

    /**
     * Retrofit puts the id into the {id} segment, so id 5 requests api/v1/products/5.
     */
    @GET("api/v1/products/{id}")
    Single<BelrabexBaseResponse<ProductResponse>> getProductsById(@Path("id") int id);

    @GET("api/v1/sections")
    Single<BelrabexBaseListResponse<MenuSectionResponse>> getSections();

    @GET("api/v1/sections/{id}")
    Single<BelrabexBaseResponse<MenuSectionResponse>> getSectionsById(@Path("id") int id);

    /**
     * This is a fixed path. Retrofit matches by method and template, not by routing, so it never
     * clashes with sections/{id}.
     */
    @GET("api/v1/sections/menu")
    Single<BelrabexBaseListResponse<MenuSectionResponse>> getSectionsMenu();
}
