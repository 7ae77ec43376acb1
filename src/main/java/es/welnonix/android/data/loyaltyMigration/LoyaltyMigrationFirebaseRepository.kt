/*
 * Caches loyalty migration header data from the Firebase Realtime Database as JSON in preferences,
 * in a short and a medium variant. For phase "phase0", a fetch reads the matching child path,
 * decodes the snapshot into LoyaltyMigrationHeaderData and stores it with Gson. The getters parse
 * that stored JSON back. Until a fetch has stored something, callers get a default instance.
 */
package es.welnonix.android.data.loyaltyMigration

import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.utils.GsonUtil
import com.google.firebase.database.DataSnapshot
import es.welnonix.android.BKApplication
import es.welnonix.android.data.firebase.FirebaseRealTimeDatabaseService
import es.welnonix.android.util.constants.FirebaseHelper

object LoyaltyMigrationFirebaseRepository {

    private val firebaseService = FirebaseRealTimeDatabaseService

    /**
     * A null parse result falls back to a default-constructed instance, so this getter does not
     * return null.
     */
    val shortLoyaltyMigrationHeaderData: LoyaltyMigrationHeaderData
        get() = GsonUtil.fromJsonObject(
            BKApplication.getBKPreferences().loyaltyMigrationShortHeaderData, LoyaltyMigrationHeaderData::class.java
        ) as LoyaltyMigrationHeaderData? ?: LoyaltyMigrationHeaderData()

    val mediumLoyaltyMigrationHeaderData: LoyaltyMigrationHeaderData
        get() = GsonUtil.fromJsonObject(
            BKApplication.getBKPreferences().loyaltyMigrationMediumHeaderData, LoyaltyMigrationHeaderData::class.java
        ) as LoyaltyMigrationHeaderData? ?: LoyaltyMigrationHeaderData()

    fun fetchShortLoyaltyMigrationHeaderData(phase: String) {
        // Any phase other than "phase0" matches no branch, and nothing is fetched.
        when (phase) {
            "phase0" -> {
                val childPath = FirebaseHelper.CHILD_LOYALTY_MIGRATION_HEADER_PHASE0_SHORT
                // The trailing empty lambda does nothing, so whatever that second callback
                // receives is dropped and the stored value stays unchanged.
                firebaseService.getDataFromPath(childPath, { dataSnapshot: DataSnapshot ->
                    val loyaltyMigrationHeaderData =
                        dataSnapshot.getValue(LoyaltyMigrationHeaderData::class.java)
                    // A snapshot that decodes to null leaves the previously stored JSON untouched.
                    loyaltyMigrationHeaderData?.let {
                        BKApplication.getBKPreferences().loyaltyMigrationShortHeaderData = GsonUtil.toJson(it)
                    }
                }) {}
            }
        }
    }

    fun fetchMediumLoyaltyMigrationHeaderData(phase: String) {
        when (phase) {
            "phase0" -> {
                val childPath = FirebaseHelper.CHILD_LOYALTY_MIGRATION_HEADER_PHASE0_MEDIUM
                // Mirrors the short fetch but reads the medium path and writes the medium
                // preference.
                firebaseService.getDataFromPath(childPath, { dataSnapshot: DataSnapshot ->
                    val loyaltyMigrationHeaderData =
                        dataSnapshot.getValue(LoyaltyMigrationHeaderData::class.java)
                    loyaltyMigrationHeaderData?.let {
                        BKApplication.getBKPreferences().loyaltyMigrationMediumHeaderData = GsonUtil.toJson(it)
                    }
                }) {}
            }
        }
    }
}
