package es.welnonix.android.util.parser

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Makes Gson tolerant of the loosely typed JSON the offer custom data carries: a value that does
 * not fit its field (text where a number is expected, an object where a list is expected...) is
 * read as null instead of failing the whole document. Writing is unchanged.
 */
class LenientTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // JSON trees themselves are read as they are.
        if (JsonElement::class.java.isAssignableFrom(type.rawType)) return null
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                // The value is taken whole first, so a failed conversion leaves the reader
                // positioned after it and the rest of the document is still read.
                val element = elementAdapter.read(reader)
                return try {
                    delegate.fromJsonTree(element)
                } catch (e: JsonParseException) {
                    null
                } catch (e: IllegalStateException) {
                    null
                } catch (e: NumberFormatException) {
                    null
                } catch (e: UnsupportedOperationException) {
                    null
                }
            }
        }
    }
}
