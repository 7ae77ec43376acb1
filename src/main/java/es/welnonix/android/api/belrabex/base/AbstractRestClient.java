package es.welnonix.android.api.belrabex.base;

import java.util.concurrent.TimeUnit;

import es.welnonix.android.api.Constants;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the Belrabex CMS clients (banners, news, coupons, products, restaurants, settings). It
 * builds a Retrofit proxy of RI on the CMS base URL ({@link Constants#getBelrabexUrl()}); answers
 * are JSON envelopes read with Gson ({@code BelrabexBaseResponse} / {@code BelrabexBaseListResponse}).
 */
public abstract class AbstractRestClient<RI> {

    private static final int TIMEOUT_SECONDS = 30;

    protected RI restInterface;

    public AbstractRestClient(Class<RI> restInterfaceClass) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Bodies are logged only outside production.
        if (Constants.environment != null && !Constants.environment.isProduction()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(logging);
        }

        restInterface = new Retrofit.Builder()
                .baseUrl(Constants.getBelrabexUrl())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(restInterfaceClass);
    }
}
