/*
 * Defines the summer-campaign code operations: database lookup and save as Flows of Result, and
 * server-side assignment as a Single yielding the code string.
 */
package com.belrabex.mo.data.summer_campaign

import com.belrabex.mo.base.model.IRepository

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface SummerCampaignRepositoryContract : IRepository {
    fun getExistingCode(orderNumber: String): Flow<Result<String>>
    fun assignCode(
        placedAtTimestamp: Long?,
        orderNumber: String,
        amount: String,
        restaurant: String
    ): Single<String>
    fun saveCode(
        orderNumber: String,
        promoCode: String
    ): Flow<Result<Boolean>>
}
