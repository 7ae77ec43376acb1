/*
 * Reads offer categories from the CHILD_OFFERS_CATEGORIES path of the Firebase Realtime Database.
 * Each snapshot is turned into JSON and parsed into an ArrayList of OfferCategory.
 * getOffersCategories wraps a persistent listener in a callbackFlow that emits a Result for each
 * change and detaches on close. getOffersCategoriesOnce registers a single-event listener and
 * reports through callbacks. Both write the one shared listener field that clear() removes, so
 * each call replaces the previous listener there.
 */
package es.welnonix.android.data.offersCategories

import com.belrabex.mo.model.domain.loyalty.OfferCategory
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.welnonix.android.data.firebase.FirebaseRealTimeDatabaseService
import es.welnonix.android.util.constants.FirebaseHelper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class OffersCategoriesFirebaseRepository : IOffersCategoriesRepository {

    private val firebaseService = FirebaseRealTimeDatabaseService
    /**
     * Holds only the most recently created listener from either method.
     */
    private var offersCategoriesValueEventListener: ValueEventListener? = null

    private val gson = Gson()

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getOffersCategories(): Flow<Result<ArrayList<OfferCategory>>> = callbackFlow {
        offersCategoriesValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // The raw snapshot value is re-serialized so Gson can map it through the
                    // TypeToken, which keeps the generic list type that erasure would drop.
                    val json = gson.toJson(dataSnapshot.value)
                    val type =
                        object : TypeToken<ArrayList<OfferCategory?>?>() {}.type

                    val offerCategories =
                        gson.fromJson<ArrayList<OfferCategory>>(json, type)

                    // trySend does not suspend. If the channel buffer is full, the value is
                    // dropped rather than blocking the database callback.
                    trySend(Result.success(offerCategories))
                } else {
                    // A missing path is emitted as a failure, not an empty list, and the flow
                    // stays open for later changes.
                    trySend(Result.failure(Throwable("No data found")))
                }
            }

            override fun onCancelled(error: DatabaseError) {
                trySend(Result.failure(error.toException()))
            }
        }

        // The local copy lets awaitClose remove this flow's own listener even after another call
        // has overwritten the shared field.
        val flowListener = offersCategoriesValueEventListener
        offersCategoriesValueEventListener?.let {
            firebaseService.addEventListenerForPath(
                FirebaseHelper.CHILD_OFFERS_CATEGORIES, it
            )
        }

        // Suspends until the collector cancels, then detaches the listener so updates stop.
        awaitClose {
            flowListener?.let { valueEventListener ->
                firebaseService.removeListenerForPath(FirebaseHelper.CHILD_OFFERS_CATEGORIES,
                    valueEventListener)
            }
        }
    }

    override fun getOffersCategoriesOnce(successCallback: (categories: ArrayList<OfferCategory>) -> Unit,
                                failedCallback: (throwable: Throwable) -> Unit
    ) {

        // Overwriting the field means clear() can no longer reach a listener that a running flow
        // registered.
        offersCategoriesValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val json = gson.toJson(dataSnapshot.value)
                    val type =
                        object : TypeToken<ArrayList<OfferCategory?>?>() {}.type

                    val offerCategories =
                        gson.fromJson<ArrayList<OfferCategory>>(json, type)

                    successCallback.invoke(offerCategories)
                } else {
                    failedCallback.invoke(Throwable("No data found"))
                }
            }

            override fun onCancelled(error: DatabaseError) {
                failedCallback.invoke(error.toException())
            }
        }

        // The single-event listener fires once: success gets the parsed list, and a missing path
        // or a cancellation goes to failedCallback.
        offersCategoriesValueEventListener?.let {
            firebaseService.addSingleEventListenerForPath(
                FirebaseHelper.CHILD_OFFERS_CATEGORIES, it
            )
        }
    }

    override fun clear() {
        // Does nothing if neither method has run yet.
        offersCategoriesValueEventListener?.let { valueEventListener ->
        firebaseService.removeListenerForPath(FirebaseHelper.CHILD_OFFERS_CATEGORIES,
            valueEventListener)
        }
    }

}
