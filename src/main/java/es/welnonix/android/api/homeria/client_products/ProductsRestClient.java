/*
 * Implements IProductsRestClient on top of AbstractHomeriaRestClient. Each method forwards its
 * arguments to the inherited restInterface, which is typed as ProductsRestInterface. It puts the
 * key from Constants.getHomeriaApikey() first and returns the resulting Single unchanged, so
 * errors and threading are left to the caller's subscription.
 */
package es.welnonix.android.api.homeria.client_products;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.client_products.repeat.RepeatOrderProductsResponse;
import es.welnonix.android.api.homeria.client_products.response.StoreProductsListResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Single;

public class ProductsRestClient extends AbstractHomeriaRestClient<ProductsRestInterface> implements IProductsRestClient {

    public ProductsRestClient(
            CookiePersistenceCallback cookiePersistenceCallback,
            AutoLoginUserBody autoLoginUserBody,
            String genericErrorMessage
    ) {
        // Passes ProductsRestInterface.class along with the caller's cookie callback, auto-login
        // body and error message; the fourth argument is always null for this client.
        super(
                ProductsRestInterface.class,
                cookiePersistenceCallback,
                autoLoginUserBody,
                null,
                genericErrorMessage
        );

    }



    @Override
    public Single<StoreProductsListResponse> getStoreProductsByBKCode(String BKCode) {
        // The key is read on each call rather than cached, so a changed value in Constants applies
        // to the next request.
        return restInterface.getStoreProductsByBKCode(
                Constants.getHomeriaApikey(),
                BKCode
        );
    }

    @Override
    public Single<RepeatOrderProductsResponse> getStoreRepeatOrderProductDetails(int userOid, String creation) {
        // The argument order must match the interface: apikey, then userOid, then creation.
        return restInterface.getStoreRepeatOrderProductDetails(
                Constants.getHomeriaApikey(),
                userOid,
                creation
        );
    }
}
