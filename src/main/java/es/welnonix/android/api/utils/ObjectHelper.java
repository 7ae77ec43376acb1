package es.welnonix.android.api.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON text of request objects that the backends take as a single form field (SessionM tickets,
 * order products, analytics lists). HTML characters are written as they are, not as \\u escapes.
 */
public final class ObjectHelper {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private ObjectHelper() {
    }

    /** JSON of any object; null gives "null". */
    public static String convertToJson(Object object) {
        return GSON.toJson(object);
    }

    /** JSON of a list of objects, e.g. the products of an order. */
    public static String toJson(Object objects) {
        return GSON.toJson(objects);
    }
}
