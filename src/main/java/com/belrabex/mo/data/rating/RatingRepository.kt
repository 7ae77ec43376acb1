/*
 * Contract for sending an order's rating and comment, completing without a value.
 */
package com.belrabex.mo.data.rating

import com.belrabex.mo.base.model.IRepository

import io.reactivex.Completable

internal interface RatingRepository : IRepository {
    fun submitRating(rating: Int, comment: String, orderId: String): Completable
}
