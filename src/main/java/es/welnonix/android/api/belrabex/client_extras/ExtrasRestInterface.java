/*
 * Declares the Retrofit endpoints for assorted app data: a POST that sends device details, and
 * GETs for banners, news, an Instagram feed, provinces, a version check and popups. Most replies
 * are parsed into BelrabexBaseListResponse or BelrabexBaseResponse. setDeviceInfo and
 * getInstagramFeed are parsed directly into their own types.
 */
package es.welnonix.android.api.belrabex.client_extras;

import es.welnonix.android.api.belrabex.body.DeviceInfoBody;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.BannerResponse;
import es.welnonix.android.api.belrabex.response.CheckVersionResponse;
import es.welnonix.android.api.belrabex.response.DeviceInfoResponse;
import es.welnonix.android.api.belrabex.response.NewsResponse;
import es.welnonix.android.api.belrabex.response.PopupResponse;
import es.welnonix.android.api.belrabex.response.ProvinceResponse;
import es.welnonix.android.api.instagram.response.InstagramFeedResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExtrasRestInterface {

    @POST("api/v1/devices")
    Single<DeviceInfoResponse> setDeviceInfo(@Body DeviceInfoBody deviceInfo);

    @GET("api/v1/banners")
    Single<BelrabexBaseListResponse<BannerResponse>> getBanners();

    @GET("api/v1/news")
    Single<BelrabexBaseListResponse<NewsResponse>> getNews(@Query("geocode") String geocode, @Query("tags") List<String> tags);

    @GET("api/v1/instagram")
    Single<InstagramFeedResponse> getInstagramFeed();

    @GET("api/v1/provinces")
    Single<BelrabexBaseListResponse<ProvinceResponse>> getProvinces();

    /**
     * platform=android is fixed in the path and build is added after it, so buildCode 120 requests
     * checkUpdate?platform=android&build=120.
     */
    @GET("api/v1/versions/checkUpdate?platform=android")
    Single<BelrabexBaseResponse<CheckVersionResponse>> getCheckVersion(@Query("build") int buildCode);

    @GET("api/v1/popups")
    Single<BelrabexBaseListResponse<PopupResponse>> getPopups(@Query("geocode") String geocode);

}
