/*
 * Declares the rating operations, sending a rating, sending a mobile-order rating and tracking a
 * promo code, each returned as an RxJava stream.
 */
package es.welnonix.android.data.rating

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.api.homeria.base.response.BaseResponse

import io.reactivex.Completable
import io.reactivex.Single

interface RatingRepository: IRepository {

    fun submitRating(rating: Rating, uniqueId: String): Completable

    fun submitRatingForMo(rating: Int, comment: String, orderId: String): Completable

    fun trackPromoCode(uniqueId: String) : Single<BaseResponse>

}
