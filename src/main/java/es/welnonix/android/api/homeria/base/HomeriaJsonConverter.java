package es.welnonix.android.api.homeria.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter for the Homeria answers. Homeria does not always send strict JSON, so bodies are
 * read leniently, and an empty body reads as null instead of failing with an EOF error. Request
 * bodies (rare: Homeria calls are form-encoded) are written as plain Gson JSON.
 */
public final class HomeriaJsonConverter extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private HomeriaJsonConverter(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static HomeriaJsonConverter create() {
        return new HomeriaJsonConverter(new GsonBuilder().setLenient().create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                String text = body.string();
                if (text.trim().isEmpty()) return null;
                JsonReader reader = gson.newJsonReader(new java.io.StringReader(text));
                reader.setLenient(true);
                return adapter.read(reader);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
