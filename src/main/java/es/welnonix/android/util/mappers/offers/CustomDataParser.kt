/*
 * Turns a JSON object whose "offer" field holds a second JSON document as a string into offer
 * custom data. Both parsers decode that inner string with a Gson instance carrying
 * LenientTypeAdapterFactory and then rebuild the result through the constructor. The store variant
 * returns null on any failure, while the user variant lets exceptions reach the caller.
 */
package es.welnonix.android.util.mappers.offers

import com.belrabex.mo.model.domain.loyalty.OfferCustomData
import com.belrabex.mo.model.domain.loyalty.UserOfferCustomData
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

import es.welnonix.android.util.parser.LenientTypeAdapterFactory

object CustomDataParser {
    fun parseStoreOfferCustomData(serializedJson: String): OfferCustomData? =
        try {
            // Parsing happens twice: the outer text must be an object with an "offer" member whose
            // value is a JSON string, and Gson decodes that string.
            GsonBuilder()
                .registerTypeAdapterFactory(LenientTypeAdapterFactory())
                .create()
                .fromJson(
                    JsonParser().parse(serializedJson).asJsonObject.get(OFFER).asString,
                    OfferCustomData::class.java,
                )
                .let {
                    // Rebuilding through the constructor runs its code, which Gson's reflective
                    // instance creation does not guarantee.
                    OfferCustomData(
                        it.id,
                        it.type,
                        it.channels,
                        it.add,
                        it.options,
                        it.subtype,
                        it.codes,
                        it.isDark,
                        it.tier,
                        it.order,
                        it.background_color,
                        it.text_color,
                        it.isXmas,
                    )
                }
        } catch (e: Exception) {
            // A missing "offer", a non-string value or malformed JSON all end here and yield null.
            e.printStackTrace()
            null
        }

    /**
     * Same decoding as above but with no try, so bad input throws; the colour fields are
     * backgroundColors and textColors here.
     */
    fun parseUserOfferCustomData(serializedJson: String): UserOfferCustomData =
        GsonBuilder()
            .registerTypeAdapterFactory(LenientTypeAdapterFactory())
            .create()
            .fromJson(
                JsonParser().parse(serializedJson).asJsonObject.get(OFFER).asString,
                UserOfferCustomData::class.java,
            )
            .let {
                UserOfferCustomData(
                    it.id,
                    it.type,
                    it.channels,
                    it.add,
                    it.options,
                    it.subtype,
                    it.codes,
                    it.isDark,
                    it.tier,
                    it.order,
                    it.backgroundColors,
                    it.textColors,
                    it.isXmas,
                )
            }
}

const val ADD = "add"
const val OFFER = "offer"
