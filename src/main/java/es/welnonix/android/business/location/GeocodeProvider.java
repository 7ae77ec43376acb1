/*
 * Derives a two-character region code for the user and turns coordinates into a postal address
 * through the platform Geocoder. getCurrentGeocode prefers the device location when GPS and
 * permission allow, reverse-geocoding it to the first two characters of the postal code. Otherwise
 * it falls back to the province the user picked in preferences, and any path that cannot produce a
 * code returns "00". getLocationAddress is separate and reports an unusable address by throwing
 * InvalidAddressException.
 */
package es.welnonix.android.business.location;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import es.welnonix.android.BKApplication;
import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.LocationAddress;
import es.welnonix.android.exception.InvalidAddressException;
import es.welnonix.android.preferences.IUserSelections;
import es.welnonix.android.presentation.map.LocationService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeProvider {

    /**
     * Returned whenever no region code can be determined.
     */
    private static final String UNKNOWN_GEOCODE = "00";

    public static String getCurrentGeocode(IUserSelections userSelections, LocationService locationService) {
        if (locationService.isGPSEnabledAndPermissionGranted()) {
            return getLocationGeocode(locationService);
        } else {
            return getProvinceGeocode(userSelections);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private static String getLocationGeocode(LocationService locationClient) {
        LatLng currentLocation = locationClient.attemptToGetCurrentLocation();
        if (currentLocation != null) {
            try {
                Geocoder geoCoder = new Geocoder(BKApplication.getAppContext(), Locale.getDefault());
                // Only the first match is requested; a null list, country name or postal code
                // raises NullPointerException, which the catch below turns into the "00" fallback.
                List<Address> addressObjectsList = geoCoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);
                if (!addressObjectsList.isEmpty()) {
                    Address addressObject = addressObjectsList.get(0);
                    // The address counts only if its country name matches the app's string
                    // resource for the country the build targets; an address in any other country
                    // falls through to "00".
                    if ((BKApplication.isSpain() && addressObject.getCountryName().equals(BKApplication.getAppContext().getResources().getString(R.string.country_name_spain)))
                            || ((BKApplication.isPortugal() && addressObject.getCountryName().equals(BKApplication.getAppContext().getResources().getString(R.string.country_name_portugal))))) {
                        // The first two characters of the postal code form the code, e.g. "28013"
                        // gives "28".
                        return addressObject.getPostalCode().substring(0, 2);
                    }
                }
            } catch (NullPointerException | IOException e) {
                e.printStackTrace();
            }
        }
        return UNKNOWN_GEOCODE;
    }

    public static String getProvinceGeocode(IUserSelections userSelections) {
        String geocode = userSelections.getProvinceSelectionGeocode();
        // Expects a non-null stored selection; an empty one maps to "00".
        return !geocode.equals("") ? geocode : UNKNOWN_GEOCODE;
    }

    @SuppressWarnings("ConstantConditions")
    public static LocationAddress getLocationAddress(LatLng latLng) throws InvalidAddressException {
        // A null position yields null rather than an exception, as does a lookup with no results.
        if (latLng != null) {
            try {
                Geocoder geoCoder = new Geocoder(BKApplication.getAppContext(), Locale.getDefault());
                List<Address> addressObjectsList = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (!addressObjectsList.isEmpty()) {
                    Address addressObject = addressObjectsList.get(0);
                    String highway = addressObject.getThoroughfare();
                    String zipCode = addressObject.getPostalCode();
                    String city = addressObject.getLocality();
                    String country = addressObject.getCountryName();
                    // Street, postal code, locality and country must all be present, otherwise the
                    // address is rejected; this exception is not caught by the handler below and
                    // reaches the caller.
                    if (
                            highway == null
                            || zipCode == null
                            || city == null
                            || country == null
                    ) {
                        throw new InvalidAddressException();
                    }
                    // Built with id -1 and two empty string fields alongside the geocoded values
                    // and the original coordinates.
                    return new LocationAddress(-1, highway, "", "", zipCode, city , country, latLng);
                }
            } catch (NullPointerException | IOException e) {
                // I/O failures and null results are rethrown as InvalidAddressException, so
                // callers see one error type.
                e.printStackTrace();
                throw new InvalidAddressException();
            }
        }
        return null;
    }

}
