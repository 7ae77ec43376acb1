/*
 * Submits an order rating by wrapping the score and comment in a RatingBody and sending it, with
 * the host-provided user external id, through the extras client.
 */
package com.belrabex.mo.data.rating

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.extras.MobileOrderExtrasContract
import com.belrabex.mo.utils.flatMapBelrabexError
import com.belrabex.order.api.body.rating.RatingBody

import io.reactivex.Completable

/**
 * The extras client has no default and must always be supplied; the callback contract defaults to
 * the module-wide one.
 */
internal class RatingRepositoryImpl(
    private val callbackContract: MobileOrderingModule.CallbackContract = MobileOrderingModule.callbackContract,
    private val mobileOrderExtrasClient: MobileOrderExtrasContract
): RatingRepository {

    override fun submitRating(
        rating: Int,
        comment: String,
        orderId: String
    ): Completable {
        // The response passes through flatMapBelrabexError before toCompletable drops its value,
        // so any failure it raises still reaches the caller.
        return mobileOrderExtrasClient.sendRating(
            userId = callbackContract.getUserExternalId(),
            orderId = orderId,
            body = RatingBody(
                rating = rating,
                comment = comment
            )
        ).flatMapBelrabexError()
            .toCompletable()
    }

    /**
     * Adds nothing beyond the inherited clear.
     */
    override fun clear() {
        super.clear()
    }
}
