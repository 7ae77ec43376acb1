/*
 * Mutable loyalty state for one user; the QR code string defaults to empty when not supplied.
 */
package com.belrabex.mo.model.domain.loyalty

data class UserLoyaltyProfile(
    var isLoyaltyActive: Boolean,
    var tierId: Int,
    var tierNameResourceId: Int,
    var tierPictureResourceId: Int,
    var points: Int,
    var loyaltyQRCode: String = ""
)
