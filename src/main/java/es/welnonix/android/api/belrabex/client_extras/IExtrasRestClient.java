/*
 * Client-facing contract for the extras calls, extending the BelraBexRestClient marker interface.
 * ExtrasRestClient implements it by passing each call through to ExtrasRestInterface, so the
 * parameters below map directly onto that interface's query and body annotations.
 */
package es.welnonix.android.api.belrabex.client_extras;

import es.welnonix.android.api.belrabex.base.BelraBexRestClient;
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

/**
 * Same calls as ExtrasRestInterface. setDeviceInfo and getInstagramFeed return the bare response
 * types, not the Belrabex wrappers.
 */
public interface IExtrasRestClient extends BelraBexRestClient {

    Single<BelrabexBaseListResponse<BannerResponse>> getBanners();

    /**
     * A null geocode or null tags list leaves that query parameter out of the request, because the
     * values reach Retrofit unchanged.
     */
    Single<BelrabexBaseListResponse<NewsResponse>> getNews(String geocode, List<String> tags);

    /**
     * The DeviceInfoBody given here is posted as the request body, so its equals rules and null
     * fields carry over to the JSON that is sent.
     */
    Single<DeviceInfoResponse> setDeviceInfo(DeviceInfoBody deviceInfo);

    Single<InstagramFeedResponse> getInstagramFeed();

    Single<BelrabexBaseListResponse<ProvinceResponse>> getProvinces();

    /**
     * The value passed here becomes the build query parameter of the version check.
     */
    Single<BelrabexBaseResponse<CheckVersionResponse>> getCheckVersion(int appVersionCode);

    Single<BelrabexBaseListResponse<PopupResponse>> getPopups(String geocode);

}
