package es.welnonix.android.api.gps;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.RetrofitConnectionFactory;
import es.welnonix.android.api.gps.response.LastUpdatedResponse;
import es.welnonix.android.api.gps.response.MenuDataResponse;

import io.reactivex.Single;

/**
 * Clase que gestiona las peticiones al api de GPS
 */
public class GPSRestClient implements IGPSRestClient{

    private GPSRestInterface gpsRestInterface;

    public GPSRestClient() {
        // The base URL comes from Constants. The relative paths in GPSRestInterface are appended
        // to it, so it must end with a slash.
        gpsRestInterface = RetrofitConnectionFactory
                .makeStandardConnection(Constants.getHomeriaGpsUrl())
                .create(GPSRestInterface.class);
    }

    /**
     * Método que obtiene los datos de un menú
     * @param menu El menú que queremos obtener
     * @param isocode El locale del idioma requerido
     * @return Un Single con la respuesta
     */
    @Override
    public Single<MenuDataResponse> getMenu(String menu, String isocode) {
        // The API key travels as the x-api-key header on every request.
        return gpsRestInterface.getMenu(Constants.getHomeriaGpsApikey(), menu, isocode);
    }

    /**
     * Método que obtiene la última fecha de actualización de los menús
     * @param menu El menú que queremos obtener
     * @return Un Single con la respuesta
     */
    @Override
    public Single<LastUpdatedResponse> getLastUpdated(String menu) {
        // Unlike getMenu, the locale here is fixed to Constants.LOCALE and not chosen by the
        // caller.
        return gpsRestInterface.getLastUpdate(Constants.getHomeriaGpsApikey(), menu, Constants.LOCALE);
    }
}
