package es.welnonix.android.api.google;

import es.welnonix.android.api.RetrofitConnectionFactory;
import es.welnonix.android.api.google.body.GetAccessTokenBody;
import es.welnonix.android.api.google.response.GetAccessTokenResponse;

import io.reactivex.Single;

/**
 * Clase para la autenticación de google
 */
public class GoogleAccessTokenRestClient implements IGoogleAccessTokenRestClient {

    private final GoogleAccessTokenRestInterface googleRestInterface;

    public GoogleAccessTokenRestClient() {
        // The base URL ends with a slash, which Retrofit requires. The interface path starts with
        // "/", so it resolves from the host root.
        googleRestInterface =  RetrofitConnectionFactory
                .makeStandardConnection("https://www.googleapis.com/")
                .create(GoogleAccessTokenRestInterface.class);
    }

    /**
     * Método que obtiene el token de acceso de google
     * @param getAccessTokenBody Los datos para obtener el token de acceso
     * @return Un Single con la respuesta
     */
    @Override
    public Single<GetAccessTokenResponse> getAccessToken(GetAccessTokenBody getAccessTokenBody) {
        // The arguments are positional and all are Strings, so a swapped order still compiles.
        // Keep it matching GoogleAccessTokenRestInterface.getAccessToken.
        return googleRestInterface.getAccessToken(
                getAccessTokenBody.getCode(),
                getAccessTokenBody.getClientId(),
                getAccessTokenBody.getClientSecret(),
                getAccessTokenBody.getRedirectUri(),
                getAccessTokenBody.getGrantType()
        );
    }
}
