/*
 * Streams the experience screen's header banners, category list and single-banner details from the
 * Firebase Realtime Database as flows of Result. Each flow is a callbackFlow that registers a
 * ValueEventListener on its database path when collected and removes that same listener in
 * awaitClose. Snapshots are turned into the firebase model classes by writing their value to JSON
 * with Gson and parsing it back, then mapped into presentation items. Whether categories and
 * banners are hidden is decided during mapping from their flags, date windows and the user's
 * loyalty tier. The latest header and category listeners are also kept in fields so clear() can
 * detach them.
 */
package es.welnonix.android.data.experiences

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.welnonix.android.BKApplication
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.data.firebase.FirebaseRealTimeDatabaseService
import es.welnonix.android.data.firebase.models.experience.ExperienceBannerDetailsFirebaseData
import es.welnonix.android.data.firebase.models.experience.ExperienceBannerFirebaseData
import es.welnonix.android.data.firebase.models.experience.ExperienceCategoryFirebaseData
import es.welnonix.android.data.firebase.models.experience.ExperienceHeaderFirebaseData
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceCategoryItem
import es.welnonix.android.presentation.main.promotions.experience.models.toCategoryTypeEnum
import es.welnonix.android.presentation.main.promotions.experience.models.toExperienceBannerAction
import es.welnonix.android.presentation.main.promotions.experience.models.toLoyaltyTierEnum
import es.welnonix.android.util.constants.FirebaseHelper
import es.welnonix.android.util.mappers.date.DateUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ExperienceFirebaseRepository : IExperienceRepository {

    /**
     * Each of these fields holds only the listener from the most recent collection of its flow,
     * because every collection overwrites it, so clear() can reach only the latest one.
     */
    private var categoriesValueEventListener: ValueEventListener? =
        null
    private var headerValueEventListener: ValueEventListener? = null
    private var bannerDetailsValueEventListener: ValueEventListener? = null
    private val firebaseService = FirebaseRealTimeDatabaseService
    private val gson = Gson()

    private val sessionManager = UserSessionManager(BKApplication.getBKPreferences())

    /**
     * Returns the logged-in user's tier id, or -1 when logged out or when the loyalty profile has
     * no value yet; callers compare it with a requirement's tierValue, so -1 fails every
     * requirement whose tierValue is 0 or more.
     */
    private fun getUserLoyaltyTier(): Int {
        return if (sessionManager.isUserLoggedIn) {
            LoyaltyClient.getInstance().loyaltyProfileSubject.value?.tierId ?: -1
        } else {
            -1
        }
    }

    /**
     * Removes the stored category and header listeners from their paths; the banner details
     * listener is only cleared from its field, and its registration is removed when its flow's
     * collector cancels.
     */
    override fun clear() {
        categoriesValueEventListener?.let {
            firebaseService.removeListenerForPath(
                FirebaseHelper.CHILD_EXPERIENCE_CATEGORIES,
                it
            )
        }
        headerValueEventListener?.let {
            firebaseService.removeListenerForPath(
                FirebaseHelper.CHILD_EXPERIENCE_HEADER,
                it
            )
        }
        bannerDetailsValueEventListener = null
    }

    override val experienceHeader: Flow<Result<ArrayList<ExperienceBannerItem>>>
        get() = callbackFlow {
            // A new listener is built on every collection; its callbacks push into this flow's
            // channel with trySend, so emissions are not suspended.
            headerValueEventListener = object : ValueEventListener {
                override fun onDataChange(it: DataSnapshot) {
                    if (it.exists()) {
                        // The snapshot value is made of plain maps and lists, so serializing it
                        // and parsing it again yields the typed model.
                        val response = gson.toJson(it.value)
                        val data = gson.fromJson(
                            response,
                            ExperienceHeaderFirebaseData::class.java
                        )
                        // A hidden header emits an empty success rather than a failure, so
                        // collectors show no banners instead of an error.
                        if (data.isHidden) {
                            // If banner is hidden, we do not want to show it
                            trySend(Result.success(ArrayList()))
                        } else {
                            // Header banners have no category, so no icon or category title is
                            // passed down to them.
                            val items = mapExperienceBanner(data.banners, null, null)
                            trySend(Result.success(items))
                        }
                    } else {
                        // A missing node emits a failure but leaves the flow open, so data written
                        // to the path later is still delivered.
                        trySend(Result.failure(Throwable("No data found")))
                    }
                }

                override fun onCancelled(p0: DatabaseError) {
                    trySend(Result.failure(p0.toException()))
                }
            }

            // Captured locally so that awaitClose removes exactly this collection's listener even
            // if a later collection replaces the field.
            val listener = headerValueEventListener
            listener?.let {
                firebaseService.addEventListenerForPath(
                    FirebaseHelper.CHILD_EXPERIENCE_HEADER,
                    it
                )
            }
            // Keeps the flow open until the collector cancels, then detaches this flow's own
            // listener.
            awaitClose {
                listener?.let {
                    firebaseService.removeListenerForPath(FirebaseHelper.CHILD_EXPERIENCE_HEADER, it)
                }
            }
        }

    override val experienceCategories: Flow<Result<ArrayList<ExperienceCategoryItem>>>
        get() = callbackFlow {
            categoriesValueEventListener = object : ValueEventListener {
                override fun onDataChange(it: DataSnapshot) {
                    if (it.exists()) {
                        val response = gson.toJson(it.value)
                        // A TypeToken keeps the element type of the list, which a plain Class
                        // cannot express, so Gson builds ExperienceCategoryFirebaseData objects
                        // instead of generic maps.
                        val dataListType =
                            object : TypeToken<ArrayList<ExperienceCategoryFirebaseData>>() {}.type
                        val data = gson.fromJson<ArrayList<ExperienceCategoryFirebaseData>>(
                            response,
                            dataListType
                        )
                        // The parsed list is sorted in place by index before mapping.
                        val items = mapExperienceCategory(data)
                        trySend(Result.success(items))
                    } else {
                        trySend(Result.failure(Throwable("No data found")))
                    }
                }

                override fun onCancelled(p0: DatabaseError) {
                    trySend(Result.failure(p0.toException()))
                }
            }

            val listener = categoriesValueEventListener
            listener?.let {
                firebaseService.addEventListenerForPath(
                    FirebaseHelper.CHILD_EXPERIENCE_CATEGORIES,
                    it
                )
            }
            awaitClose {
                listener?.let {
                    firebaseService.removeListenerForPath(FirebaseHelper.CHILD_EXPERIENCE_CATEGORIES, it)
                }
            }
        }

    /**
     * Fills in the passed banner itself and emits that same instance on every change to its
     * details node, so the caller's object is mutated.
     */
    override fun getExperienceBannerDetails(banner: ExperienceBannerItem): Flow<Result<ExperienceBannerItem>> =
        callbackFlow {
            bannerDetailsValueEventListener = object : ValueEventListener {
                override fun onDataChange(it: DataSnapshot) {
                    if (it.exists()) {
                        val response = gson.toJson(it.value)
                        val data = gson.fromJson(
                            response,
                            ExperienceBannerDetailsFirebaseData::class.java
                        )
                        banner.apply {
                            this.description = data.description
                            // The image is overwritten only when the details carry one;
                            // description and instructions are replaced even when the details
                            // leave them null.
                            data.image?.let { image -> this.imageUrl = image }
                            this.instructions = data.bullets
                            this.buttonDetailsAction = data.button_cta.toExperienceBannerAction()
                            this.buttonDetailsTac = data.button_tac.toExperienceBannerAction()
                        }
                        trySend(Result.success(banner))
                    } else {
                        trySend(Result.failure(Throwable("No data found")))
                    }
                }

                override fun onCancelled(p0: DatabaseError) {
                    trySend(Result.failure(p0.toException()))
                }
            }

            val listener = bannerDetailsValueEventListener
            listener?.let {
                firebaseService.addEventListenerForPath(
                    FirebaseHelper.CHILD_EXPERIENCE_DETAILS + banner.id,
                    it
                )
            }

            awaitClose {
                listener?.let {
                    firebaseService.removeListenerForPath(FirebaseHelper.CHILD_EXPERIENCE_DETAILS + banner.id, it)
                }
            }
        }

    /**
     * Sorts categories by index when there are two or more, then maps each one together with its
     * own sorted banners. Example: a category with isHidden false and a requirement whose
     * tierValue is 1 is hidden for a logged-out user, because -1 < 1. The tier is read at mapping
     * time, so a tier change takes effect only when the database emits again.
     */
    private fun mapExperienceCategory(categoriesFirebaseData: ArrayList<ExperienceCategoryFirebaseData>): ArrayList<ExperienceCategoryItem> {
        if (categoriesFirebaseData.size > 1) {
            categoriesFirebaseData.sortBy { it.index }
        }
        return categoriesFirebaseData.map { categoryData ->
            ExperienceCategoryItem(
                id = categoryData.id,
                title = categoryData.title ?: "",
                type = categoryData.type.toCategoryTypeEnum(),
                isHidden = categoryData.isHidden || getUserLoyaltyTier() < categoryData.loyalty_requirement.toLoyaltyTierEnum().tierValue,
                iconUrl = categoryData.icon ?: "",
                tierRequirement = categoryData.loyalty_requirement.toLoyaltyTierEnum(),
                banners = mapExperienceBanner(
                    categoryData.banners,
                    categoryData.icon,
                    categoryData.title
                )
            )
        }.let { ArrayList(it) }
    }

    private fun mapExperienceBanner(
        bannersFirebaseData: ArrayList<ExperienceBannerFirebaseData>?,
        iconUrl: String?,
        categoryTitle: String?
    ): ArrayList<ExperienceBannerItem> {
        // A null banner list maps to an empty ArrayList.
        if ((bannersFirebaseData?.size ?: 0) > 1)
            bannersFirebaseData?.sortBy {
                it.index
            }
        return bannersFirebaseData?.map { bannerData ->
            val tier = bannerData.loyalty_requirement.toLoyaltyTierEnum()
            ExperienceBannerItem(
                id = bannerData.id,
                title = bannerData.title,
                categoryTitle = categoryTitle,
                subtitles = bannerData.subtitle,
                imageUrl = bannerData.image,
                iconUrl = iconUrl,
                isHidden = if (bannerData.isHidden) {
                    true
                } else {
                    // The banner is not hidden so we check the start/end date
                    val startDate = bannerData.start_date ?: 0
                    val endDate = bannerData.end_date ?: 0
                    // Both conditions must hold for the banner to show: a banner inside its date
                    // window still stays hidden when the user's tier, -1 when logged out, is below
                    // the requirement.
                    if (DateUtils.isDateValidUnix(startDate, endDate)
                        && getUserLoyaltyTier() >= tier.tierValue
                    ) {
                        // If the banner is valid, we do not hide it
                        false
                    } else {
                        // Banner date is not valid or the user's tier is too low
                        true
                    }
                },
                isLocked = bannerData.isLocked && !sessionManager.isUserLoggedIn,
                description = null,
                tierRequirement = tier,
                bannerAction = bannerData.banner_action?.toExperienceBannerAction(),
                buttonAction = bannerData.banner_action?.toExperienceBannerAction(),
                termsAndConditionsAction = bannerData.button_tac?.toExperienceBannerAction(),
                instructions = null,
                buttonDetailsAction = bannerData.button_cta?.toExperienceBannerAction(),
                buttonDetailsTac = bannerData.button_tac?.toExperienceBannerAction()
            )
        }?.let { ArrayList(it) } ?: ArrayList()
    }

}
