/*
 * Parcelable wrapper around one code string, so it can be passed in Android Bundles and Intents.
 */
package es.welnonix.android.data.profile.loyaltyqr

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class QRCode(val code: String) : Parcelable
