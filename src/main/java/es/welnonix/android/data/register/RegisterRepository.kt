/*
 * Collects sign-up data from several steps into one mutable RegisterDetails held by a process-wide
 * singleton, then turns it into a NewUserBody and posts it through IUserRestClient. The apply
 * methods may run in any order before sendRegisterRequest, and the last write to a field wins.
 * Nothing clears the stored values after a request. Each response is logged to Firebase and
 * Facebook analytics, whether it succeeded or not, and a failed response becomes the error of the
 * returned Single.
 */
package es.welnonix.android.data.register

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.api.homeria.client_user.body.NewUserBody
import es.welnonix.android.api.homeria.client_user.response.UserResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.preferences.IUserSelections
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.forms.FormsMapper

import io.reactivex.Single

class RegisterRepository(private val userClient: IUserRestClient,
                         private val selectionsClient: IUserSelections) : AbstractRepository(), IRegisterRepository{

    /**
     * Starting values hold no personal or social data, with mbk subscription off and news
     * subscription on, so a user who never reaches a subscription step is registered with
     * newsSubscriptionStatus true.
     */
    private var registerDetails = RegisterDetails(name = null, surname = null, phone = null, mail = null, password = null, socialKey = null, socialUserId = null, socialUserToken = null,
            inviteCode = null, mbkSubscriptionStatus = false, newsSubscriptionStatus = true)


    /**
     * Both this method and applySubscriptionsStatus write newsSubscriptionStatus, so whichever
     * runs later decides the value that is sent.
     */
    override fun applyFormDetails(name: String, surname: String, phone: String, mail: String, password: String, inviteCode: String?, newsStatus: Boolean) {
        registerDetails.name = name
        registerDetails.surname = surname
        registerDetails.phone = phone
        registerDetails.mail = mail
        registerDetails.password = password
        registerDetails.inviteCode = inviteCode
        registerDetails.newsSubscriptionStatus = newsStatus
    }


    /**
     * Stores social login identifiers so a social-linked account sends them with the request; for
     * a plain sign-up they stay null.
     */
    override fun applySocialLinkDetails(socialKey: String, socialUserId: String, socialUserToken: String) {
        registerDetails.socialKey = socialKey
        registerDetails.socialUserId = socialUserId
        registerDetails.socialUserToken = socialUserToken
    }


    override fun applySubscriptionsStatus(mbkStatusSelection: Boolean, newsStatusSelection: Boolean) {
        registerDetails.mbkSubscriptionStatus = mbkStatusSelection
        registerDetails.newsSubscriptionStatus = newsStatusSelection
    }


    /**
     * Copies registerDetails into a new body when called, so all apply calls must come first. The
     * email also serves as username, and mbk and friendCode are only sent for their matching
     * country and set to null elsewhere.
     */
    override fun sendRegisterRequest(): Single<Boolean> {
        val newUserBody = NewUserBody()

        newUserBody.name = registerDetails.name
        newUserBody.surname = registerDetails.surname
        newUserBody.pass = registerDetails.password
        newUserBody.email = registerDetails.mail
        newUserBody.username = registerDetails.mail
        newUserBody.news = FormsMapper.mapSubscriptionSelection(registerDetails.newsSubscriptionStatus)
        if (BKApplication.isSpain()) {
            newUserBody.mbk = registerDetails.mbkSubscriptionStatus
        }else{
            newUserBody.mbk = null
        }

        if (BKApplication.isPortugal()){
            newUserBody.friendCode = registerDetails.inviteCode
        }else{
            newUserBody.friendCode = null
        }

        newUserBody.phone = registerDetails.phone
        newUserBody.deviceId = BKApplication.getDeviceId(BKApplication.getAppContext())
        newUserBody.socialKey = registerDetails.socialKey
        newUserBody.socialUserId = registerDetails.socialUserId
        newUserBody.socialUserToken = registerDetails.socialUserToken

        // The push token is only copied when one is stored; otherwise the body keeps whatever
        // value NewUserBody starts with.
        if (selectionsClient.notificationsToken!=null) {newUserBody.pushToken = selectionsClient.notificationsToken}

        // Analytics run before the ok check, so failed attempts are logged too. Throwing inside
        // flatMap makes RxJava emit the exception, carrying the server's error message, as the
        // Single's error.
        return userClient.newUser(newUserBody).flatMap { newUserResponse: UserResponse ->

            sendAnalyticsEvents(newUserResponse.ok, registerDetails.newsSubscriptionStatus)

            if (!newUserResponse.ok) {
                throw IllegalStateException(newUserResponse.error.message.toString())
            }

            return@flatMap Single.just<Boolean>(true)
        }
    }

    /**
     * The caller passes registerDetails.newsSubscriptionStatus, so Firebase and Facebook receive
     * the same news value even though the Firebase call reads it from the field.
     */
    private fun sendAnalyticsEvents(status: Boolean, newsSubscriptionStatus: Boolean) {
        FirebaseEventLog.sendRegistrationAnalyticsEvent(status, registerDetails.newsSubscriptionStatus, registerDetails.mbkSubscriptionStatus)
        FacebookEventLogger.logRegistration(newsSubscriptionStatus)
    }

    companion object {

        @Volatile
        private var instance: RegisterRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from each creating a repository.
         */
        fun getInstance(): RegisterRepository =
                instance ?: synchronized(this) {
                    instance ?: createRepo().also { instance = it }
                }

        private fun createRepo(): RegisterRepository {

            val persistenceCallback = BKPersistentCookieStore(BKApplication.getBKPreferences())

            val autoLoginBody = AutoLoginManager.getAutoLoginBody()

            val userClient: IUserRestClient = UserRestClient(persistenceCallback, autoLoginBody,
                    BKApplication.getStringResource(R.string.generic_error_message))

            val selectionsClient = UserSelectionsManager(BKApplication.getBKPreferences())

            return RegisterRepository(userClient, selectionsClient)
        }
    }

}
