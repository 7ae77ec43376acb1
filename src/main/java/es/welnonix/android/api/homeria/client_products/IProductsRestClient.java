/*
 * Product lookups, each returning an RxJava Single with one response: a store's products by
 * BKCode, or repeat-order product details for a user and creation value.
 */
package es.welnonix.android.api.homeria.client_products;

import es.welnonix.android.api.homeria.client_products.repeat.RepeatOrderProductsResponse;
import es.welnonix.android.api.homeria.client_products.response.StoreProductsListResponse;

import io.reactivex.Single;

public interface IProductsRestClient {

    Single<StoreProductsListResponse> getStoreProductsByBKCode(String BKCode);

    Single<RepeatOrderProductsResponse> getStoreRepeatOrderProductDetails(int userOid, String creation);

}
