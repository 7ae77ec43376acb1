/*
 * Reports which loyalty migration phase the stored preference string names by comparing it with
 * the phase0, phase1 and phase2 constants.
 */
package es.welnonix.android.usecase

import es.welnonix.android.BKApplication

object IsMigrationOfferUseCase {

    const val MIGRATION_PHASE_0 = "phase0"
    const val MIGRATION_PHASE_1 = "phase1"
    const val MIGRATION_PHASE_2 = "phase2"

    fun isAnyLoyaltyMigrationPhase() = isLoyaltyMigrationPhase0() || isLoyaltyMigrationPhase1() || isLoyaltyMigrationPhase2()

    /**
     * The checks call one another but stop at the first equality test. When the stored value
     * matches one constant, the other checks fail at once, so each result equals its own equality
     * test.
     */
    fun isLoyaltyMigrationPhase0(): Boolean = BKApplication.getBKPreferences().loyaltyMigrationPhase == MIGRATION_PHASE_0 &&
            (!isLoyaltyMigrationPhase1() || !isLoyaltyMigrationPhase2())

    fun isLoyaltyMigrationPhase1(): Boolean = BKApplication.getBKPreferences().loyaltyMigrationPhase == MIGRATION_PHASE_1 &&
            (!isLoyaltyMigrationPhase0() || !isLoyaltyMigrationPhase2())

    fun isLoyaltyMigrationPhase2(): Boolean = BKApplication.getBKPreferences().loyaltyMigrationPhase == MIGRATION_PHASE_2 &&
            (!isLoyaltyMigrationPhase0() || !isLoyaltyMigrationPhase1())

}
