package es.welnonix.android.api.constants;

/**
 * Clase que contiene las constantes usadas por la API
 */
public class ApiConstants {

    public static final String AUTHORIZATION = "Authorization";
    public static final String BEARER = "Bearer ";

    /**
     * Método que devuelve el token de autenticación JWT precedido de la palabra Bearer
     * @param jwt El token JWT
     * @return La cadena de autenticación generado a partir del token
     */
    public static String getBearerTokenString(String jwt){
        // A null jwt gives "Bearer null", because string concatenation does not reject null.
        return BEARER + jwt;
    }

}
