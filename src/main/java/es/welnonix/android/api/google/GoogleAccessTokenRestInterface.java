package es.welnonix.android.api.google;

import es.welnonix.android.api.google.response.GetAccessTokenResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Interfaz con los métodos para autentificación con Google
 */
public interface GoogleAccessTokenRestInterface {

    /**
     * Método para obtener el token de acceso de google
     * @param code Código que se recibe al loguear con la cuenta de google
     * @param clientId El id del cliente
     * @param clientSecret El secreto del cliente
     * @param redirectUri La uri de redirección
     * @param grantType El tipo de permisos que solicitamos
     * @return Un Single con la respuesta
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/oauth2/v4/token")
    Single<GetAccessTokenResponse> getAccessToken(
            @Field(value = "code") String code,
            @Field(value = "client_id") String clientId,
            @Field(value = "client_secret") String clientSecret,
            @Field(value = "redirect_uri") String redirectUri,
            @Field(value = "grant_type") String grantType
    );

}
