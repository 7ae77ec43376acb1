/*
 * Declares the product and menu-section calls as RxJava Singles, so callers can depend on this
 * contract instead of the Retrofit interface. List calls wrap their results in
 * BelrabexBaseListResponse, and by-id calls wrap theirs in BelrabexBaseResponse.
 */
package es.welnonix.android.api.belrabex.client_products;

import es.welnonix.android.api.belrabex.base.BelraBexRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.MenuSectionResponse;
import es.welnonix.android.api.belrabex.response.ProductResponse;

import io.reactivex.Single;

public interface IProductsRestClient extends BelraBexRestClient {

    Single<BelrabexBaseListResponse<ProductResponse>> getProducts();
    /**
     * The id is a primitive int, so callers can't pass a null id.
     */
    Single<BelrabexBaseResponse<ProductResponse>> getProductsById(int id);
    Single<BelrabexBaseListResponse<MenuSectionResponse>> getSections();
    Single<BelrabexBaseResponse<MenuSectionResponse>> getSectionsById(int id);
    Single<BelrabexBaseListResponse<MenuSectionResponse>> getSectionsMenu();
}
