/*
 * Bundle key that RoyaltyLevelFragment uses to store and read its tier.
 */
@file:JvmName("RoyaltyLevelFragmentKt")

package es.welnonix.android.presentation.profile.crowns.levels

const val ARGUMENT_TIER = "tier"
