/*
 * Mutable record of one user offer; both parent ids and terms default to null, while
 * expirationDate is nullable but must be passed explicitly.
 */
package com.belrabex.mo.model.domain.loyalty

data class UserOffer(
    var lockId: String,
    var name: String,
    var imageUrl: String,
    var rootOfferId: String,
    var offerId: String,
    var storeOfferParentId: String?  = null,
    var userOfferParentId: String? = null,
    var description: String,
    var customData: UserOfferCustomData,
    var expirationDate: String?,
    var terms: String? = null
)
