package es.welnonix.android.api;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds plain Retrofit instances (Gson bodies, RxJava2 calls) for the hosts that need no session
 * handling: GPS menus, Google token, Salesforce forms, Instagram.
 */
public class RetrofitConnectionFactory {

    private RetrofitConnectionFactory() {
    }

    /**
     * @param baseUrl base URL ending in "/". When the system property bk.backend.url is set, its
     *                scheme, host and port replace those of baseUrl (the path is kept), so every
     *                host is served by the local backend.
     */
    public static Retrofit makeStandardConnection(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(redirectToBackend(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    static String redirectToBackend(String baseUrl) {
        String backend = Constants.getBackendUrl();
        if (backend == null) return baseUrl;
        HttpUrl target = HttpUrl.get(backend);
        HttpUrl original = HttpUrl.get(baseUrl);
        return original.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }
}
