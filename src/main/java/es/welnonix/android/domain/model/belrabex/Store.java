/*
 * A mutable bean: each private field has a matching getter and setter that store and return the
 * value unchanged, with no checks, so null text is kept as given. cpostal, horarioD and
 * serviceFacilities have no accessors and are read and written directly.
 */
package es.welnonix.android.domain.model.belrabex;

import java.util.ArrayList;
import java.util.List;

import es.welnonix.android.api.belrabex.response.ScheduleResponse;

/**
 * A restaurant of the old store list (Spanish field names as the old API sent them). Coordinates
 * are kept as text. Replaced by RestaurantResponse; still used by the store-list mocks.
 */
public class Store {

    /**
     * Starts at 0 until setId is called, while the String fields start as null.
     */
    private int id;
    private String idbk;
    private String name;
    private String direccion;
    public String cpostal;
    private String localidad;
    private String telefono;
    /**
     * setLatitud and setLongitud store the text unparsed, so a malformed or null value only shows
     * up when a reader converts it.
     */
    private String latitud;
    private String longitud;
    /** Opening-hours text shown for delivery. */
    public String horarioD;
    private ScheduleResponse scheduleResponse;
    /**
     * Starts as an empty mutable ArrayList rather than null, so callers can add facilities at
     * once; being public, the list reference can also be replaced.
     */
    public List<ServiceFacility> serviceFacilities = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public ScheduleResponse getScheduleResponse() {
        return scheduleResponse;
    }

    public void setScheduleResponse(ScheduleResponse scheduleResponse) {
        this.scheduleResponse = scheduleResponse;
    }
}
