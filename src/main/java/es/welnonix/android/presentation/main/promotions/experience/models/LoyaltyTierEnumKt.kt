/*
 * Maps a nullable string to a tier by exact, case-sensitive match against the enum names.
 */
@file:JvmName("LoyaltyTierEnumKt")

package es.welnonix.android.presentation.main.promotions.experience.models

/**
 * Null or unmatched input, such as "king" in lowercase, falls back to ALL.
 */
fun String?.toLoyaltyTierEnum() = when {
    this == LoyaltyTierEnum.ALL.name -> LoyaltyTierEnum.ALL
    this == LoyaltyTierEnum.KING.name -> LoyaltyTierEnum.KING
    this == LoyaltyTierEnum.SUPER_KING.name -> LoyaltyTierEnum.SUPER_KING
    else -> LoyaltyTierEnum.ALL
}
