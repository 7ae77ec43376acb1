package es.welnonix.android.data.profile

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.domain.model.homeria.Child
import es.welnonix.android.domain.model.homeria.UserProfile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject

/**
 * Interface for Profile Data Repository.
 */
interface IProfileDataRepository : IRepository {

    /** Notifies state changes. */
    val userProfileSubject: Subject<UserProfile>

    /** Notifies state changes. */
    val loyaltyProfileSubject: Observable<UserLoyaltyProfile>

    /** Notifies children state changes. */
    val childrenSubject: Observable<List<Child>>

    /**
     * @return return child from id.
     */
    fun getChild(id: Int): Child?

    /**
     * @return return the loyalty switch state.
     */
    fun getLoyaltySwitchState(): Single<Boolean>

    /**
     * This is separate from getLoyaltySwitchState. Each call returns a Single that emits one
     * Boolean or fails with an error.
     */
    fun getLoyaltyAvailability(): Single<Boolean>

    /**
     * Perform a request against web services to update user data.
     */
    fun requestUpdateUserProfile(profile: UserProfile): Completable

    /**
     * Allow user to update its password.
     * @param password Password.
     * @return Completable with result.
     */
    fun requestUpdatePassword(password: String): Completable

    /**
     * Allow user to accept loyalty legal terms.
     * @param userId Id of the user.
     * @return Completable with result.
     */
    fun requestAcceptLoyaltyLegal(userId: Int): Completable

    /**
     * Allow user to delete account.
     * @return Completable with result.
     */
    fun requestAccountDeletion(): Completable

    /**
     * Allow user to update its loyalty status.
     * @param userId Id of the user.
     * @param value New loyalty status.
     * @return Single with result.
     */
    fun requestUpdateLoyaltyStatus(value: Boolean, userId: Int): Single<Boolean>

    /**
     * Allow user to update terms and legal.
     * @param userId Id of the user.
     * @param value If user accepted legal.
     * @return Single with result.
     */
    fun requestUpdateTermsLegal(value: Boolean, userId: Int): Single<Boolean>

    /**
     * Allow user to accept the privacy policy.
     * @param userId Id of the user.
     * @param optin Accepted the agreement.
     * @return Completable with result.
     */
    fun requestAcceptPrivacyPolicy(userId: Int, optin: Boolean): Completable

    /**
     * Allow user to add a child.
     * @return Completable with result.
     */
    fun requestAddChild(child: Child): Completable

    /**
     * Allow user to remove a child.
     * @param id Id of the child.
     * @return Completable with result.
     */
    fun requestRemoveChild(id: Int): Completable
}
