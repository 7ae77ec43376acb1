package es.welnonix.android.api.homeria.client_extras;

import es.welnonix.android.api.homeria.base.HomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_extras.body.UserFormBody;
import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse;
import es.welnonix.android.api.homeria.client_extras.response.TokenResponse;

import io.reactivex.Single;

public interface IExtrasRestClient extends HomeriaRestClient {

    /**
     * These names differ from the implementation, which sends the third argument as promoCode and
     * the second as storeBKCode.
     */
    Single<PromoCodeResponse> checkCode(String orderOid, String storeCode, String bkCode);

    @Deprecated
    Single<BaseResponse> sendUserForm(UserFormBody body);

    Single<TokenResponse> getFirebaseToken(String orderOid);
}
