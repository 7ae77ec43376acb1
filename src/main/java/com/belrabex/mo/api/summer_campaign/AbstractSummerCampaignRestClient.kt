/*
 * Builds the Retrofit service for the summer campaign and sends every call through three OkHttp
 * interceptors, in the order added: one stamps the stored bearer token on the request, one answers
 * a 401 by fetching a new token and retrying once, and one turns 400, 404 and 500 replies into 200
 * replies carrying a BaseError. Replies pass back in reverse order, so the error rewriter sees
 * them first.
 */
package com.belrabex.mo.api.summer_campaign

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.base.Constants
import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.mo.api.summer_campaign.response.SummerCampaignAuthResponse
import com.belrabex.mo.selections.MobileOrderingSession
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class AbstractSummerCampaignRestClient {

    /**
     * Assigned in init; subclasses issue their calls through it.
     */
    protected var restInterface : SummerCampaignRestInterface

    private var cachingClient : MobileOrderingSession = MobileOrderingSession(MobileOrderingModule.getPreferences())

    companion object {

        /**
         * Constants
         */
        const val OK_CODE_SUCCESS = 200
        const val CREATED_CODE_SUCCESS = 201
        const val FAULTY_CODE_UNAUTHORIZED = 401
        const val FAULTY_CODE_BAD_REQUEST = 400
        const val FAULTY_CODE_INTERNAL_SERVER_ERROR = 500
        const val FAULTY_CODE_NOT_FOUND = 404
        const val MEDIA_TYPE_JSON = "application/json; charset=utf-8"

    }

    init {

        // serializeNulls makes request bodies send null properties as explicit JSON nulls.
        val retrofit = Retrofit.Builder()
                .client(getInterceptedClient())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.summerCampaignBaseUrl)
                .build()

        restInterface = retrofit.create(SummerCampaignRestInterface::class.java)

    }

    private fun getInterceptedClient(): OkHttpClient {
        // Order matters: a 401 passes untouched through the error interceptor, which handles only
        // 400, 404 and 500, so the auth interceptor still sees it.
        return OkHttpClient.Builder()
                .addInterceptor(getCommonFieldsInterceptor())
                .addInterceptor(getAuthInterceptor())
                .addInterceptor(getBaseErrorInterceptor())
                .followRedirects(true)
                .build()
    }

    private fun getAuthInterceptor() : Interceptor {
        return Interceptor { chain ->
            val request = chain.request()

            val originalResponse = chain.proceed(request)

            val mediaType = originalResponse.body()?.contentType()

            // string() consumes the body, so every path below returns a response rebuilt with a
            // fresh body.
            val content = originalResponse.body()?.string()

            when (originalResponse.code()) {

                FAULTY_CODE_UNAUTHORIZED-> {
                    cachingClient.removeSummerCampaignToken()

                    val builder = Request.Builder()
                            .url(Constants.summerCampaignAuthorizationUrl)

                    val authRequest = builder.post(getAuthRequestBody(MediaType.parse(MEDIA_TYPE_JSON))).build()

                    // proceed sends this only through the interceptors after this one, so the
                    // token request gets no Bearer header, and a 400, 404 or 500 from it comes
                    // back as a 200 carrying a BaseError.
                    val authResponse = chain.proceed(authRequest)

                    when (authResponse.code()) {
                        OK_CODE_SUCCESS, CREATED_CODE_SUCCESS -> {

                            val authContent = authResponse.body()?.string()

                            val moAuthResponse = Gson().fromJson(authContent, SummerCampaignAuthResponse::class.java)

                            val token = moAuthResponse?.accessToken

                            return@Interceptor if (token != null) {
                                cachingClient.saveSummerCampaignToken(token)

                                // Retries once with the new token; addHeadersToRequest replaces
                                // the Authorization header the first interceptor set, and the
                                // retry's reply is returned as is.
                                chain.proceed(addHeadersToRequest(request))

                            } else {

                                // Without a token, the caller gets the original 401 status with
                                // the token endpoint's body.
                                val responseBody = ResponseBody.create(mediaType, authContent ?: "")

                                originalResponse.newBuilder().body(responseBody).build()
                            }

                        } else -> {

                        // Any other status from the token endpoint is reported under the original
                        // 401 status with that endpoint's body.
                        val responseBody = ResponseBody.create(mediaType, authResponse.body()?.string() ?: "")

                        return@Interceptor originalResponse.newBuilder().body(responseBody).build()
                    }
                    }
                }

                else -> {}
            }

            val responseBody = ResponseBody.create(mediaType, content ?: "")

            return@Interceptor originalResponse.newBuilder().body(responseBody).build()
        }
    }

    private fun getBaseErrorInterceptor() : Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()

            val originalResponse = chain.proceed(originalRequest)

            val mediaType = originalResponse.body()?.contentType()

            val content = originalResponse.body()?.string()

            when (originalResponse.code()) {

                FAULTY_CODE_INTERNAL_SERVER_ERROR, FAULTY_CODE_BAD_REQUEST, FAULTY_CODE_NOT_FOUND -> {

                    // Gson yields null for a null or empty body, and then the reply keeps its
                    // error status.
                    val baseResponse = Gson().fromJson(content, BaseResponse::class.java)
                            ?: return@Interceptor originalResponse.newBuilder().body(ResponseBody.create(mediaType, content ?: "")).build()

                    baseResponse.error?.let { it.serverCode = originalResponse.code() } //Assign the server code to BaseError

                    // Re-serializing with a plain Gson keeps only the error field and drops null
                    // properties.
                    val responseBody = ResponseBody.create(mediaType, Gson().toJson(baseResponse))

                    // Forcing 200 makes the converter parse the rewritten JSON as a normal result
                    // instead of the call failing with an HTTP error.
                    return@Interceptor originalResponse.newBuilder().body(responseBody).code(OK_CODE_SUCCESS).build()
                }

                else -> {
                    val responseBody = ResponseBody.create(mediaType, content!!)
                    return@Interceptor originalResponse.newBuilder().body(responseBody).build()
                }
            }
        }
    }

    private fun getCommonFieldsInterceptor() : Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            // Applied to every outgoing request, with the token read at call time.
            val request = addHeadersToRequest(originalRequest)
            chain.proceed(request)
        }
    }

    private fun getAuthRequestBody(mediaType: MediaType?) : RequestBody {
        val request = Constants.summerCampaignAuthorizationBody
        val content = Gson().toJson(request)
        // Falls back to JSON when no content type is given.
        return RequestBody.create(mediaType ?: MediaType.parse(MEDIA_TYPE_JSON), content)
    }

    private fun addHeadersToRequest(originalRequest : Request) : Request {
        val requestOriginalUrl = originalRequest.url()

        // header() replaces any existing value, so calling this twice on one request leaves a
        // single Authorization header holding the current token.
        return originalRequest.newBuilder()
                .url(requestOriginalUrl)
                .header("Content", "application/json")
                .header("Authorization", "Bearer ${cachingClient.getSummerCampaignToken()}")
                .method(originalRequest.method(), originalRequest.body())
                .build()
    }

}
