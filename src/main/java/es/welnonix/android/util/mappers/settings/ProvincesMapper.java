/*
 * Converts province responses into domain Province objects that carry the id, name and geocode,
 * keeping the input order.
 */
package es.welnonix.android.util.mappers.settings;

import es.welnonix.android.api.belrabex.response.ProvinceResponse;
import es.welnonix.android.domain.model.belrabex.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvincesMapper {
    /**
     * Returns a new list with one Province per response; a null input throws NullPointerException
     * from the loop.
     */
    public static List<Province> mapProvinces(ArrayList<ProvinceResponse> responses) {
        ArrayList<Province> provinces = new ArrayList<Province>();

        for (ProvinceResponse provinceResponse : responses) {
            provinces.add(ProvincesMapper.mapProvince(provinceResponse));
        }

        return provinces;
    }

    private static Province mapProvince(ProvinceResponse response) {
        return new Province(response.getId(), response.getName(), response.getGeocode());
    }
}
