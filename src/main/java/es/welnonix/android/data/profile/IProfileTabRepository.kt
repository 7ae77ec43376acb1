/*
 * Declares the profile tab's data contract. It exposes RxJava streams for favourites, loyalty
 * profile and passbooks, plus one optional hot news item. It covers email and social login and
 * logout. Loyalty offer operations report their results through callbacks rather than Rx types.
 */
package es.welnonix.android.data.profile

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.domain.model.belrabex.News
import es.welnonix.android.domain.model.belrabex.Passbook
import es.welnonix.android.domain.model.belrabex.SocialLoginForm
import es.welnonix.android.domain.model.homeria.User
import es.welnonix.android.domain.model.view.ProfileFavourite

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface IProfileTabRepository : IRepository {

    /** Notifies favourites state changes. */
    val favouritesSubject: Observable<List<ProfileFavourite>>
    val hotNewsItem: Single<News?>
    val loyaltyProfileSubject: Observable<UserLoyaltyProfile>
    val passbooksSubject: Observable<List<Passbook>>

    /**
     * Returns a BehaviorSubject, so a new subscriber first gets the latest offer list, if one was
     * emitted, and then later updates.
     */
    fun getAllOffers(externalId: String): BehaviorSubject<List<Offer>>

    /**
     * Every argument except mail is nullable.
     */
    fun requestLogin(mail: String,
                     password: String?,
                     socialKey: String?,
                     socialUserId: String?,
                     socialUserToken: String?,
                     socialOriginalUserToken: String?): Single<User>

    fun requestLogout(): Completable
    /**
     * shouldRetry defaults to true, and implementations inherit that default because Kotlin
     * overrides cannot declare their own.
     */
    fun requestSocialLogin(mail: String,
                           name: String?,
                           socialKey: String,
                           socialUserId: String,
                           socialUserToken: String,
                           socialOriginalUserToken: String,
                           shouldRetry: Boolean = true): Single<SocialLoginForm>

    fun requestValidateEmail(newEmail: String, oldEmail: String?, userId: Int?): Single<Boolean>
    fun cleanInMemoryCookies()
    fun updateUserToken(): Single<Boolean>
    /**
     * The failure callback receives a String here, while unlockOffer's receives a Throwable.
     */
    fun purchaseOffer(rewardStoreOfferId: String, successCallback: () -> Unit, failureCallback: (String) -> Unit)
    fun unlockOffer(offer: Offer, sessionId: Int, successCallback: () -> Unit, failedCallback: (Throwable) -> Unit)

    fun requestGoogleSocialLogin(
        mail: String,
        name: String?,
        socialKey: String,
        socialUserId: String,
        serverAuthCode: String): Single<SocialLoginForm>

    fun clearLoyaltyStatus()
}
