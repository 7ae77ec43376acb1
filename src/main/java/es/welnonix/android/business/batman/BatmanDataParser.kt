/*
 * Turns a JSON string into a BatmanProduct with Gson, making a new Gson instance on every call.
 */
package es.welnonix.android.business.batman

import com.google.gson.Gson

object BatmanDataParser {
    fun parsePtProduct(serializedJson: String): BatmanProduct {
        return Gson().fromJson(serializedJson, BatmanProduct::class.java)
    }
}
