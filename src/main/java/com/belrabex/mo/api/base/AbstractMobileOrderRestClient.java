package com.belrabex.mo.api.base;

import com.belrabex.mo.MobileOrderingModule;
import com.belrabex.mo.api.payloads.AuthCredentials;
import com.belrabex.mo.api.payloads.MOAuthBody;
import com.belrabex.mo.api.response.base.BaseError;
import com.belrabex.mo.api.response.base.BaseResponse;
import com.belrabex.mo.selections.MobileOrderingSession;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the Mobile Ordering API clients. It builds a Retrofit proxy of RI on
 * Constants.mobileOrderingBaseUrl with an OkHttp client that
 * <ul>
 *   <li>keeps the Mobile Ordering session cookies in memory (cookiesStore) and in the module
 *   preferences (MobileOrderingSession), so they survive a restart;</li>
 *   <li>on a 401 opens a new session: it POSTs MOAuthBody (the host's Homeria cookies and the
 *   user's external id) to Constants.mobileOrderingAuthUrl and repeats the request. When that
 *   login is refused with 401 too, the host's session has expired: the host's auto-login request
 *   is sent, its cookies handed to the host, and the session opened again;</li>
 *   <li>turns 400, 404 and 500 into 200 with a BaseResponse body whose error carries the HTTP
 *   status in serverCode, so callers read the error through flatMapBelrabexError.</li>
 * </ul>
 */
public abstract class AbstractMobileOrderRestClient<RI> {

    private static final int OK_CODE_SUCCESS = 200;
    private static final int FAULTY_CODE_UNAUTHORIZED = 401;
    private static final int FAULTY_CODE_BAD_REQUEST = 400;
    private static final int FAULTY_CODE_NOT_FOUND = 404;
    private static final int FAULTY_CODE_INTERNAL_SERVER_ERROR = 500;
    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";

    private static final Type COOKIE_LIST_TYPE = new TypeToken<ArrayList<Cookie>>() {
    }.getType();

    /**
     * Session cookies shared by every client instance. Null means they are read again from the
     * stored session on the next request; removeMobileOrderSession sets it to null on logout.
     */
    public static List<Cookie> cookiesStore;

    private final RI restInterface;

    public AbstractMobileOrderRestClient(Class<RI> restInterfaceClass) {
        restInterface = new Retrofit.Builder()
                .client(buildClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.INSTANCE.getMobileOrderingBaseUrl())
                .build()
                .create(restInterfaceClass);
    }

    public RI getRestInterface() {
        return restInterface;
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                // Outermost, so it rewrites the final answer, after any re-authentication.
                .addInterceptor(getBaseErrorInterceptor())
                .addInterceptor(getAuthInterceptor())
                .cookieJar(new SessionCookieJar())
                .followRedirects(true);

        // Full bodies are logged only outside production.
        if (!MobileOrderingModule.INSTANCE.isProduction()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    // ---------------------------------------------------------------------------------------
    // Session cookies

    private static MobileOrderingSession getSession() {
        return new MobileOrderingSession(MobileOrderingModule.INSTANCE.getPreferences());
    }

    private static synchronized List<Cookie> getStoredCookies() {
        if (cookiesStore == null) {
            List<Cookie> stored = null;
            try {
                stored = new Gson().fromJson(getSession().getCookies(), COOKIE_LIST_TYPE);
            } catch (JsonSyntaxException ignored) {
                // An unreadable stored value counts as no cookies.
            }
            cookiesStore = stored != null ? new ArrayList<>(stored) : new ArrayList<>();
        }
        return cookiesStore;
    }

    /**
     * Cookies are merged by name, domain and path; incoming ones replace kept ones. The whole list
     * is stored again as JSON after every change.
     */
    private static synchronized void saveCookies(List<Cookie> cookies) {
        Map<String, Cookie> merged = new LinkedHashMap<>();
        for (Cookie cookie : getStoredCookies()) {
            merged.put(cookieKey(cookie), cookie);
        }
        for (Cookie cookie : cookies) {
            merged.put(cookieKey(cookie), cookie);
        }
        // Cookies that have expired (also the ones a server deletes by sending a past date) go.
        long now = System.currentTimeMillis();
        Iterator<Cookie> iterator = merged.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().expiresAt() < now) {
                iterator.remove();
            }
        }
        cookiesStore = new ArrayList<>(merged.values());
        getSession().saveCookies(new Gson().toJson(cookiesStore));
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    private static final class SessionCookieJar implements CookieJar {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Only the Mobile Ordering host's cookies belong to this session; the host app keeps
            // its own (the auto-login answer, for example).
            HttpUrl base = HttpUrl.parse(Constants.INSTANCE.getMobileOrderingBaseUrl());
            if (!cookies.isEmpty() && base != null && base.host().equals(url.host())) {
                saveCookies(cookies);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            synchronized (AbstractMobileOrderRestClient.class) {
                for (Cookie cookie : getStoredCookies()) {
                    if (cookie.expiresAt() >= now && cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Authentication

    private Interceptor getAuthInterceptor() {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (response.code() != FAULTY_CODE_UNAUTHORIZED) {
                return response;
            }

            // A body can be read only once, so the 401 is rebuilt from the text read here when
            // the session cannot be renewed.
            ResponseBody body = response.body();
            MediaType mediaType = body != null ? body.contentType() : null;
            String content = body != null ? body.string() : "";

            if (openSession(chain)) {
                return chain.proceed(request);
            }
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        };
    }

    /**
     * Logs in to the Mobile Ordering API with the host's session. When the host's session has
     * expired too, the host's auto-login runs first and the login is tried once more.
     */
    private boolean openSession(Interceptor.Chain chain) throws IOException {
        int authCode = sendAuthRequest(chain);
        if (isSuccess(authCode)) {
            return true;
        }
        if (authCode == FAULTY_CODE_UNAUTHORIZED && refreshHostSession(chain)) {
            return isSuccess(sendAuthRequest(chain));
        }
        return false;
    }

    private static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    private int sendAuthRequest(Interceptor.Chain chain) throws IOException {
        MobileOrderingModule.CallbackContract callback = MobileOrderingModule.INSTANCE.getCallbackContract();
        MOAuthBody authBody = new MOAuthBody(
                new AuthCredentials(getHostCookieHeader(callback.getCookies()), callback.getUserExternalId()));

        Request authRequest = new Request.Builder()
                .url(Constants.INSTANCE.getMobileOrderingAuthUrl())
                .post(RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), new Gson().toJson(authBody)))
                .build();

        // The session cookie of the answer is kept by the cookie jar.
        try (Response authResponse = chain.proceed(authRequest)) {
            return authResponse.code();
        }
    }

    /**
     * The host stores its cookies as a JSON list; the login body carries them as one cookie
     * header ("name=value; name2=value2"). A value that is no such list is sent as it is.
     */
    private static String getHostCookieHeader(String hostCookies) {
        if (hostCookies == null) {
            return "";
        }
        try {
            List<Cookie> cookies = new Gson().fromJson(hostCookies, COOKIE_LIST_TYPE);
            if (cookies == null) {
                return "";
            }
            StringBuilder header = new StringBuilder();
            for (Cookie cookie : cookies) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.name()).append('=').append(cookie.value());
            }
            return header.toString();
        } catch (JsonSyntaxException e) {
            return hostCookies;
        }
    }

    /**
     * Sends the host's auto-login request and hands the cookies it sets back to the host. False
     * when the host has no stored credentials or the login is refused.
     */
    private boolean refreshHostSession(Interceptor.Chain chain) throws IOException {
        MobileOrderingModule.CallbackContract callback = MobileOrderingModule.INSTANCE.getCallbackContract();
        // The host returns null when it has no complete auto-login credentials.
        Request autoLoginRequest = callback.getAutoLoginRequest();
        if (autoLoginRequest == null) {
            return false;
        }

        List<Cookie> cookies;
        boolean loggedIn;
        try (Response response = chain.proceed(autoLoginRequest)) {
            cookies = Cookie.parseAll(autoLoginRequest.url(), response.headers());
            ResponseBody body = response.body();
            loggedIn = response.isSuccessful() && !cookies.isEmpty()
                    && isOkBody(body != null ? body.string() : null);
        }
        if (loggedIn) {
            callback.refreshHomeriaCookies(cookies);
        }
        return loggedIn;
    }

    /**
     * The host's login answers {"ok": true|false, ...}; a body without "ok" is taken as success.
     */
    private static boolean isOkBody(String content) {
        if (content == null || content.isEmpty()) {
            return true;
        }
        try {
            JsonElement element = JsonParser.parseString(content);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                return !object.has("ok") || object.get("ok").getAsBoolean();
            }
            return true;
        } catch (RuntimeException e) {
            return true;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Errors

    private Interceptor getBaseErrorInterceptor() {
        return chain -> {
            Response originalResponse = chain.proceed(chain.request());
            int code = originalResponse.code();

            if (code != FAULTY_CODE_BAD_REQUEST && code != FAULTY_CODE_NOT_FOUND
                    && code != FAULTY_CODE_INTERNAL_SERVER_ERROR) {
                return originalResponse;
            }

            ResponseBody body = originalResponse.body();
            MediaType mediaType = body != null && body.contentType() != null
                    ? body.contentType() : MediaType.parse(MEDIA_TYPE_JSON);
            String content = body != null ? body.string() : null;

            BaseResponse baseResponse = null;
            try {
                baseResponse = new Gson().fromJson(content, BaseResponse.class);
            } catch (JsonSyntaxException ignored) {
                // Not JSON (an HTML error page, for example): a generic error is built below.
            }

            BaseError error = baseResponse != null ? baseResponse.getError() : null;
            if (error == null) {
                // Without an error object the caller would take the answer for a success.
                String message = originalResponse.message();
                error = new BaseError(message == null || message.isEmpty() ? "HTTP " + code : message, null, code);
            }
            error.setServerCode(code);

            // Re-serialising keeps only the "error" object, so callers see an empty result with an
            // error, e.g. a 404 {"error":{"message":"x","code":"y"}} comes back as 200 with
            // serverCode 404.
            ResponseBody newBody = ResponseBody.create(mediaType, new Gson().toJson(new BaseResponse(error)));
            return originalResponse.newBuilder().body(newBody).code(OK_CODE_SUCCESS).build();
        };
    }
}
