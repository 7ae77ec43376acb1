/*
 * Implements IExtrasRestClient by delegating each of its seven calls to the ExtrasRestInterface
 * held in the inherited restInterface field. The constructor passes that interface class to
 * AbstractRestClient. No method adds mapping, caching or error handling; each returns the
 * interface's Single as it is.
 */
package es.welnonix.android.api.belrabex.client_extras;

import es.welnonix.android.api.belrabex.base.AbstractRestClient;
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

public class ExtrasRestClient extends AbstractRestClient<ExtrasRestInterface>
        implements IExtrasRestClient {

    public ExtrasRestClient() {
        super(ExtrasRestInterface.class);
    }

    @Override
    public Single<BelrabexBaseListResponse<BannerResponse>> getBanners() {
        return restInterface.getBanners();
    }

    @Override
    public Single<BelrabexBaseListResponse<NewsResponse>> getNews(String geocode, List<String> tags){
        // tags becomes a repeated query parameter, so a list of "a" and "b" produces tags=a&tags=b
        // after the geocode value.
        return restInterface.getNews(geocode, tags);
    }

    @Override
    public Single<BelrabexBaseListResponse<ProvinceResponse>> getProvinces() {
        return restInterface.getProvinces();
    }

    /**
     * appVersionCode is sent as the build query parameter, after the platform=android value that
     * is fixed in the interface path.
     */
    @Override
    public Single<BelrabexBaseResponse<CheckVersionResponse>> getCheckVersion(int appVersionCode) {
        return restInterface.getCheckVersion(appVersionCode);
    }

    @Override
    public Single<BelrabexBaseListResponse<PopupResponse>> getPopups(String geocode) {
        return restInterface.getPopups(geocode);
    }

    @Override
    public Single<DeviceInfoResponse> setDeviceInfo(DeviceInfoBody deviceInfo) {
        // The reply is parsed straight into DeviceInfoResponse rather than into a
        // BelrabexBaseResponse wrapper.
        return restInterface.setDeviceInfo(deviceInfo);
    }

    @Override
    public Single<InstagramFeedResponse> getInstagramFeed() {
        // The feed comes from this API's instagram endpoint and is parsed as InstagramFeedResponse
        // with no Belrabex wrapper.
        return restInterface.getInstagramFeed();
    }
}
