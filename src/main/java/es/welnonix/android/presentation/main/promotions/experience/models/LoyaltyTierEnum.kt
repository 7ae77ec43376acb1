/*
 * Tiers carry integer values: ALL is -1, then KING 0 and SUPER_KING 1.
 */
package es.welnonix.android.presentation.main.promotions.experience.models

enum class LoyaltyTierEnum(val tierValue:Int){
    ALL(-1),
    KING(0),
    SUPER_KING(1),
}
