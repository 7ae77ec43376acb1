/*
 * File-level constant, exposed to Java as ProfileCrownsVMKt, that caps crowns progress
 * percentages.
 */
@file:JvmName("ProfileCrownsVMKt")

package es.welnonix.android.presentation.profile.crowns

const val MAX_PERCENTAGE = 100
