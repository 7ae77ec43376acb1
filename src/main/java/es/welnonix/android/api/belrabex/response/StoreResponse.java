/*
 * Gson maps one entry of the old store list onto these fields, and each field name matches its
 * JSON key. Unlike RestaurantResponse, it has no schedule, services or province, and it holds
 * coordinates as strings, so every value arrives as text except the boxed id.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One restaurant of the old store list (Spanish keys as that API sent them; coordinates as text).
 */
public class StoreResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Same key and type as RestaurantResponse.idbk and ExcludedRestaurant.idbk.
     */
    @Expose
    @SerializedName("idbk")
    private String idbk;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("direccion")
    private String direccion;

    @Expose
    @SerializedName("cpostal")
    private String cpostal;

    @Expose
    @SerializedName("localidad")
    private String localidad;

    @Expose
    @SerializedName("telefono")
    private String telefono;

    /**
     * Text, not a number, so callers must parse it. Double.parseDouble throws
     * NumberFormatException on an empty or non-numeric value and NullPointerException on null, and
     * a decimal comma such as "40,41" also fails. The same applies to longitud.
     */
    @Expose
    @SerializedName("latitud")
    private String latitud;

    @Expose
    @SerializedName("longitud")
    private String longitud;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdbk() {
        return idbk;
    }

    public void setIdbk(String idbk) {
        this.idbk = idbk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCpostal() {
        return cpostal;
    }

    public void setCpostal(String cpostal) {
        this.cpostal = cpostal;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }
}
