/*
 * Builds a Retrofit proxy for a given service interface and, when a cookie persistence callback is
 * supplied, an OkHttp client that logs outside production, rewrites each response body and keeps
 * session cookies. The interceptor parses every response as a BaseResponse. An empty or non-JSON
 * body becomes a synthetic generic error. A 401, whether the HTTP status or the error code in the
 * body, triggers an autologin request followed by one retry of the original request. Cookies are
 * merged by name into the static Cookies list that all subclasses share, serialized to JSON and
 * handed to the callback, which loads them back for each request.
 */
package es.welnonix.android.api.homeria.base;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.base.response.Error;
import es.welnonix.android.api.homeria.base.response.ErrorCodes;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;
import es.welnonix.android.api.homeria.client_user.response.LoginResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RI is the Retrofit service interface that subclasses call through restInterface; the constructor
 * needs its Class object to create the proxy.
 */
public abstract class AbstractHomeriaRestClient<RI> {

    /**
     * When null, the custom OkHttp client is not built, so Retrofit uses its default client with
     * no cookie jar, interceptors or timeouts.
     */
    private final CookiePersistenceCallback cookiePersistenceCallback;
    /**
     * Credentials for re-login on session expiry; when null no re-login happens and
     * removeNewSessionCookieIfRetryDisabled strips JSESSIONID cookies from the persisted list
     * instead.
     */
    private final AutoLoginUserBody autoLoginUserBody;
    private final String genericErrorMessage;

    protected RI restInterface;

    /**
     * Static, so every client instance and subclass shares one in-memory cookie list;
     * saveFromResponse writes it under a lock on AbstractHomeriaRestClient.class, and it is set to
     * null when a session expiry starts an autologin.
     */
    protected static List<Cookie> Cookies;
    /**
     * Chooses when JSESSIONID stripping runs: true runs it before the request is sent, false after
     * the response body has been read; either way only when autoLoginUserBody is null.
     */
    public Boolean isCheckingResetTokenExpiration = false;

    /**
     * timeout is in seconds and applies to read, connect and write alike; null keeps OkHttp
     * defaults, and it is ignored entirely when the cookie callback is null.
     */
    public AbstractHomeriaRestClient(Class<RI> restInterfaceClass, CookiePersistenceCallback cookiePersistenceCallback, AutoLoginUserBody autoLoginUserBody, Integer timeout, String genericErrorMessage) {
        this.cookiePersistenceCallback = cookiePersistenceCallback;
        this.autoLoginUserBody = autoLoginUserBody;
        this.genericErrorMessage = genericErrorMessage;

        Retrofit.Builder builder = new Retrofit.Builder();

        if(cookiePersistenceCallback != null)
            builder.client(cookieClient(timeout));

        // Bodies are converted by HomeriaJsonConverter and calls can return RxJava 2 types such as
        // Single; the base URL comes from Constants.
        restInterface = builder
                .addConverterFactory(HomeriaJsonConverter.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.getHomeriaUrl())
                .build()
                .create(restInterfaceClass);
    }

    private OkHttpClient cookieClient(Integer timeout) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

        if (timeout != null) okHttpClient
                .readTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);


        // Added before the rewriting interceptor, so it logs the outgoing request and the response
        // after rewriting; the autologin call and the retry are proceeded from inside the later
        // interceptor and never pass through this logger.
        if (!Constants.environment.isProduction()) okHttpClient.addInterceptor(logging);


        okHttpClient.addInterceptor(chain -> {

            // Stripping before proceed matters because the cookie jar is read further down the
            // chain, so this same request no longer loads JSESSIONID from storage, though the
            // static Cookies list can still supply it.
            if (isCheckingResetTokenExpiration) {
                removeNewSessionCookieIfRetryDisabled();
            }
            // original request
            Request request = chain.request();

            // send the original request
            Response responseInterceptor = chain.proceed(request);

            // get the MediaType from the original response
            MediaType mediaType = responseInterceptor.body().contentType();

            // string() consumes the body, so every return path below either builds a response with
            // a fresh body or returns a new response from proceed.
            String bodyString = responseInterceptor.body().string();
            Gson gson = new Gson();
            try {
                // Gson yields null for an empty body, which the next check turns into a generic
                // error unless the status is 401.
                BaseResponse result = gson.fromJson(bodyString, BaseResponse.class);

                // An empty body that is not a session expiry is treated as a generic error
                if(result == null && responseInterceptor.code() != 401){
                    return getErrorResponse(responseInterceptor, genericErrorMessage, ErrorCodes.GENERIC_ERROR);
                }

                // Expiry is detected by HTTP 401 or by a 401 code inside the JSON error, but
                // re-login happens only when credentials were supplied.
                if ((responseInterceptor.code() == 401 || (result.getError() != null && result.getError().getCode() != null && result.getError().getCode() == 401)) && autoLoginUserBody != null) {
                    // Stored and in-memory cookies are cleared first so the expired session is not
                    // reused; the autologin request itself gets no cookies from loadForRequest.
                    cookiePersistenceCallback.removeAll();
                    Cookies = null;
                    // Session expired: log in again with the stored credentials
                    Response autologinResponse = chain.proceed(new Request.Builder().url(Constants.getHomeriaAutologinUrl()).post(autoLoginUserBody.getRequestBody()).build());
                    if (autologinResponse.body() != null) {
                        String loginResponseBody = autologinResponse.body().string();

                        LoginResponse loginResponse = gson.fromJson(loginResponseBody, LoginResponse.class);

                        // The retry's response is returned as received, without the body check
                        // above, so a second expiry on the retry is not retried again.
                        if (loginResponse.getOk()) {
                            // Loyalty flags from the login response are pushed to the callback
                            // only for the SPAIN build locale.
                            if ("SPAIN".equals(Constants.BUILD_LOCALE)) {
                                cookiePersistenceCallback.updateLoyaltyStatus(loginResponse.getLoyaltyActive(), loginResponse.getLoyaltyAvailability());
                            }

                            // retry the request
                            return chain.proceed(request);
                        }

                        // Error in loggin. Perform a logOut
                        cookiePersistenceCallback.logOutUser();
                        // A failed login logs the user out; the returned response keeps the
                        // original status code but carries the generic error body.
                        return getErrorResponse(responseInterceptor, genericErrorMessage, ErrorCodes.GENERIC_ERROR);
                    }

                    // Reached when the autologin response has no body; unlike a failed login, the
                    // user is not logged out here.
                    return getErrorResponse(responseInterceptor, genericErrorMessage, ErrorCodes.GENERIC_ERROR);
                }

                if (!isCheckingResetTokenExpiration) {
                    removeNewSessionCookieIfRetryDisabled();
                }

                // build a new response with the renewed body
                ResponseBody body = ResponseBody.create(mediaType, bodyString);
                // The consumed body text is wrapped again with the original content type so
                // downstream converters can still read it.
                return responseInterceptor.newBuilder()
                        .body(body)
                        .build();
            } catch (JsonSyntaxException e) {
                // Not a JSON
                return getErrorResponse(responseInterceptor, genericErrorMessage, ErrorCodes.GENERIC_ERROR);
            }
        });

        okHttpClient.followRedirects(true);

        okHttpClient.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Class-level lock serializes merges from every client instance, because the
                // merged list lives in the static Cookies field.
                synchronized (AbstractHomeriaRestClient.class) {
                    // Keyed by name only, so an incoming cookie replaces an existing one of that
                    // name whatever its domain or path; existing SESSION=a plus incoming SESSION=b
                    // and LANG=es gives SESSION=b and LANG=es.
                    Map<String, Cookie> mergedCookies = new HashMap<>();
                    List<Cookie> currentCookies = Cookies;
                    if (currentCookies != null && !currentCookies.isEmpty()) {
                        for (Cookie cookie : currentCookies) {
                            mergedCookies.put(cookie.name(), cookie);
                        }
                    }

                    if (!cookies.isEmpty()) {
                        for (Cookie cookie : cookies) {
                            mergedCookies.put(cookie.name(), cookie);
                        }
                    }

                    // Order follows HashMap iteration, not the order cookies arrived in.
                    Cookies = new ArrayList<>(mergedCookies.values());

                    // Transform list of cookies to Json and store it
                    String jsonCookiesList = new Gson().toJson(Cookies);

                    // The whole merged list, not just the new cookies, replaces whatever the
                    // callback held before.
                    cookiePersistenceCallback.saveCookies(jsonCookiesList);
                }
            }


            // The URL is used only for the autologin exclusion; persisted and in-memory cookies
            // are unioned in a HashSet by OkHttp Cookie equality, so two cookies sharing a name
            // but differing in value are both sent.
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // The autologin request is sent without cookies
                if (url.toString().contains("userautologinapp.do")) {
                    return new ArrayList<>();
                }

                // Load persisted cookies
                String jsonCookiesList = cookiePersistenceCallback.loadCookies();

                Type type = new TypeToken<ArrayList<Cookie>>() {
                }.getType();
                // Gson returns null when the callback gives null or an empty string, which the
                // next line replaces with an empty list.
                List<Cookie> sessionCookies = new Gson().fromJson(jsonCookiesList, type);

                if (sessionCookies == null) sessionCookies = new ArrayList<>();

                Set<Cookie> mergedCookies = new HashSet<>();
                if (!sessionCookies.isEmpty()) {
                    mergedCookies.addAll(sessionCookies);
                }

                List<Cookie> currentCookies = Cookies;
                if (currentCookies != null) {
                    mergedCookies.addAll(currentCookies);
                }

                return new ArrayList<>(mergedCookies);
            }
        });

        return okHttpClient.build();
    }

    /**
     * Only acts when re-login is disabled: removes each persisted cookie whose string form
     * contains JSESSIONID and saves the rest back, leaving the static Cookies list unchanged.
     */
    private void removeNewSessionCookieIfRetryDisabled() {
        if (autoLoginUserBody == null) {
            // retry is disabled, remove the current session cookie
            String sessionMaintainCookieString = cookiePersistenceCallback.loadCookies();
            Type type = new TypeToken<ArrayList<Cookie>>() {
            }.getType();
            List<Cookie> sessionMaintainCookieFilteredString = new Gson().fromJson(sessionMaintainCookieString, type);

            if (sessionMaintainCookieFilteredString == null) {
                sessionMaintainCookieFilteredString = new ArrayList<>();
            }

            Iterator<Cookie> iterator = sessionMaintainCookieFilteredString.iterator();
            while (iterator.hasNext()) {
                // Matches on Cookie.toString(), so the text is found in the name, value or
                // attributes alike.
                if (iterator.next().toString().contains("JSESSIONID")) {
                    iterator.remove();
                }
            }

            String sessionMaintainCookieStringFiltered = new Gson().toJson(sessionMaintainCookieFilteredString);
            cookiePersistenceCallback.saveCookies(sessionMaintainCookieStringFiltered);
        }

    }
    /**
     * Wraps an ok=false BaseResponse in UTF-8 JSON onto the given response, keeping its status
     * code and headers; callers pass GENERIC_ERROR (400) as the body code while the HTTP status
     * stays as the server sent it.
     */
    private Response getErrorResponse(Response response, String message, int code) {
        BaseResponse baseErrorResponse = new BaseResponse();
        baseErrorResponse.setOk(false);
        Error error = new Error();
        error.setMessage(message);
        error.setCode(code);
        baseErrorResponse.setError(error);

        String errorBodyString = new Gson().toJson(baseErrorResponse);
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorBodyString);

        return response.newBuilder()
                .body(body)
                .build();
    }


    /**
     * Storage and session hooks supplied by the host: cookies travel as one JSON array string,
     * removeAll runs before autologin, and updateLoyaltyStatus and logOutUser report the autologin
     * outcome.
     */
    public interface CookiePersistenceCallback {
        void saveCookies(String jsonCookiesListString);

        String loadCookies();

        void removeAll();

        void updateLoyaltyStatus(boolean isLoyaltyActive, boolean isLoyaltyAvailable);

        void logOutUser();
    }
}
