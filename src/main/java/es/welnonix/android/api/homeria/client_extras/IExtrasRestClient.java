/*
 * Public contract for the extras calls, extending HomeriaRestClient; ExtrasRestClient implements
 * it by delegating to ExtrasRestInterface.
 */
package es.welnonix.android.api.homeria.client_extras;

import es.welnonix.android.api.homeria.base.HomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_extras.body.UserFormBody;
import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse;
import es.welnonix.android.api.homeria.client_extras.response.TokenResponse;

import io.reactivex.Single;

public interface IExtrasRestClient extends HomeriaRestClient {

    Single<PromoCodeResponse> checkCode(String userOid, String storeBkCode, String promoCode);

    /**
     * Marked deprecated here and in ExtrasRestClient, so callers through either type get the
     * warning.
     */
    @Deprecated
    Single<BaseResponse> sendUserForm(UserFormBody body);

    Single<TokenResponse> getFirebaseToken(String orderOid);
}
