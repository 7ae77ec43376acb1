/*
 * Implements the rating repository by passing each call to one of three injected network clients,
 * adding the current user's ids from a UserSessionManager built on every call. submitRating turns
 * reason values into their string-resource texts before sending them to the rating client.
 * submitRatingForMo goes to the mobile-order extras client, and trackPromoCode goes to the order
 * client. getInstance lazily builds one shared instance with default clients. banishInstance
 * clears it, so the next getInstance call builds a new one.
 */
package es.welnonix.android.data.rating

import com.belrabex.mo.api.extras.MobileOrderExtrasClient
import com.belrabex.mo.api.extras.MobileOrderExtrasContract
import com.belrabex.mo.utils.flatMapBelrabexError
import com.belrabex.order.api.body.rating.RatingBody

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.base.response.BaseResponse
import es.welnonix.android.api.homeria.client_order.IOrderRestClient
import es.welnonix.android.api.homeria.client_order.OrderRestClient
import es.welnonix.android.api.salesforce.rating.RatingSalesforceRestClient
import es.welnonix.android.api.salesforce.rating.RatingSalesforceRestInterface
import es.welnonix.android.api.salesforce.rating.data.RatingData
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.provider.ApiEnvironmentProvider

import io.reactivex.Completable
import io.reactivex.Single

class RatingRepositoryImpl(
        private val client: RatingSalesforceRestInterface = RatingSalesforceRestClient(ApiEnvironmentProvider.get()),
        private val orderClient: IOrderRestClient,
        private val mobileOrderExtrasClient: MobileOrderExtrasContract
    ) : AbstractRepository(), RatingRepository {

    companion object {
        /**
         * Makes a write from one thread visible to the unlocked first read in getInstance.
         */
        @Volatile
        private var instance: RatingRepositoryImpl? = null

        fun getInstance(): RatingRepositoryImpl {
            // The outer read skips the lock once an instance exists. The inner re-check stops two
            // threads that both saw null from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: RatingRepositoryImpl(
                        RatingSalesforceRestClient(ApiEnvironmentProvider.get()),
                        OrderRestClient(BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                AutoLoginManager.getAutoLoginBody(), BKApplication.getStringResource(R.string.generic_error_message)),
                        MobileOrderExtrasClient()
                ).also { instance = it }
            }
        }

        /**
         * Not synchronized, and callers that already hold the old instance keep using it.
         */
        fun banishInstance() {
            instance = null
        }
    }

    /**
     * Each reason is sent as the text of its string resource, and the user id is read through a
     * new UserSessionManager on every call.
     */
    override fun submitRating(rating: Rating, uniqueId: String): Completable {
        return client.submitRating(
                RatingData(
                        rating.rating,
                        rating.comment,
                        rating.reasons.map { r -> BKApplication.getStringResource(r.stringResId) }),
                UserSessionManager(BKApplication.getBKPreferences()).salesforceId,
                uniqueId)
    }

    override fun submitRatingForMo(rating: Int, comment: String, orderId: String): Completable {
        // toCompletable drops the response value, so flatMapBelrabexError must run before it to
        // act on that value.
        return mobileOrderExtrasClient.sendRating(UserSessionManager(BKApplication.getBKPreferences()).id,
            orderId, RatingBody(rating, comment)).flatMapBelrabexError().toCompletable()
    }

    /**
     * The order client gets the unique id together with the current user's id from a new
     * UserSessionManager.
     */
    override fun trackPromoCode(uniqueId: String): Single<BaseResponse> {
        return this.orderClient.trackPromoCode(uniqueId, UserSessionManager(BKApplication.getBKPreferences()).id)
    }
}
