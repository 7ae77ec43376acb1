/*
 * Forwards promo-code checks, the deprecated user comment form and per-order Firebase token
 * lookups to ExtrasRestInterface. checkCode and getFirebaseToken add the API key from Constants,
 * whereas sendUserForm takes the key carried by its UserFormBody.
 */
package es.welnonix.android.api.homeria.client_extras;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_extras.body.UserFormBody;
import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse;
import es.welnonix.android.api.homeria.client_extras.response.TokenResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Single;

public class ExtrasRestClient extends AbstractHomeriaRestClient<ExtrasRestInterface> implements IExtrasRestClient {

    public ExtrasRestClient(CookiePersistenceCallback callback, AutoLoginUserBody body, String genericErrorMessage) {
        super(ExtrasRestInterface.class, callback, body, null, genericErrorMessage);
    }

    @Override
    public Single<PromoCodeResponse> checkCode(String userOid, String storeBkCode, String promoCode) {
        return restInterface.checkCode(Constants.getHomeriaApikey(), userOid, storeBkCode, promoCode);
    }

    @Deprecated
    @Override
    public Single<BaseResponse> sendUserForm(UserFormBody body) {
        // Arguments are matched to @Field names by position only, so their order must follow
        // sendUserComment's parameters; swapping two String getters would still compile and send
        // values under the wrong keys.
        return restInterface.sendUserComment(body.getApikey(), body.getUserName(), body.getUserEmail(), body.getUserPhone(),
                body.getCommentKey(), body.getBkcode(), body.getEventDate(), body.getEventTime(), body.getnAdults(),
                body.getnChildren(), body.getComments(), body.getNews());
    }

    @Override
    public Single<TokenResponse> getFirebaseToken(String orderOid) {
        // Posts the order id to orderlocation.do and returns the token response found there.
        return  restInterface.getFirebaseToken(Constants.getHomeriaApikey(), orderOid);
    }
}
