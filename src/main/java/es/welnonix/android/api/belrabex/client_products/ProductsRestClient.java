/*
 * Implements the product client by passing every call unchanged to restInterface, which it
 * inherits from AbstractRestClient. It adds no mapping, caching or error handling, so each Single
 * it returns is the one the interface produced.
 */
package es.welnonix.android.api.belrabex.client_products;

import es.welnonix.android.api.belrabex.base.AbstractRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.MenuSectionResponse;
import es.welnonix.android.api.belrabex.response.ProductResponse;

import io.reactivex.Single;

public class ProductsRestClient extends AbstractRestClient<ProductRestInterface> implements IProductsRestClient {

    /**
     * The class literal passed to the superclass must match the ProductRestInterface type
     * argument, because every forwarding method calls restInterface as that type.
     */
    public ProductsRestClient() {
        super(ProductRestInterface.class);
    }


    @Override
    public Single<BelrabexBaseListResponse<MenuSectionResponse>> getSections() {
        // Retrofit Singles are cold, so no request goes out here; it runs only when the caller
        // subscribes.
        return restInterface.getSections();
    }

    @Override
    public Single<BelrabexBaseResponse<MenuSectionResponse>> getSectionsById(int id) {
        return restInterface.getSectionsById(id);
    }

    @Override
    public Single<BelrabexBaseListResponse<MenuSectionResponse>> getSectionsMenu() {
        return restInterface.getSectionsMenu();
    }

    @Override
    public Single<BelrabexBaseListResponse<ProductResponse>> getProducts() {
        return restInterface.getProducts();
    }

    @Override
    public Single<BelrabexBaseResponse<ProductResponse>> getProductsById(int id) {
        return restInterface.getProductsById(id);
    }
}
