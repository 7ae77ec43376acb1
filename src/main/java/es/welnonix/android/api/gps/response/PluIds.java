package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Clase que representa los códigos Plu de un producto
 */
public class PluIds {

    /**
     * Gson maps by the winrestCode key, so only changing that string breaks parsing. The Java
     * field name can change freely.
     */
    @Expose
    @SerializedName("winrestCode")
    private String plu;

    /**
     * Método que devuelve el código Plu
     * @return El código Plu
     */
    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }
}
