/*
 * Declares a repository contract that delivers the user's promo codes as one asynchronous Single
 * result.
 */
package es.welnonix.android.data.profile.codes

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.domain.model.belrabex.UserPromoCode

import io.reactivex.Single

interface IProfileCodesRepository : IRepository {
    fun getUserCodes(): Single<List<UserPromoCode>>
}
