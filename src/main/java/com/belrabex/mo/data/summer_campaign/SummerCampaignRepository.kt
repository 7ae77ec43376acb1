/*
 * Manages a summer-campaign participation code for an order. getExistingCode and saveCode turn
 * callbacks from the module's real-time database contract into Flows. assignCode formats the order
 * time and asks the REST client for a new code, turning an error in the response body into a
 * failed Single and retrying the whole request. getInstance builds one shared instance lazily.
 */
package com.belrabex.mo.data.summer_campaign

import android.annotation.SuppressLint
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.summer_campaign.SummerCampaignRestClient
import com.belrabex.mo.api.summer_campaign.payloads.SummerCampaignAssignCodeBody
import com.belrabex.mo.api.summer_campaign.response.SummerCampaignAssignCodeResponse
import com.belrabex.mo.utils.RetryWithDelay

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SummerCampaignRepository(
    private val summerCampaignRestClient: SummerCampaignRestClient
) : SummerCampaignRepositoryContract {
    /**
     * Each database callback is emitted as a success; nothing closes the channel, so the flow
     * stays open until the collector cancels, and clear runs at that point.
     */
    override fun getExistingCode(orderNumber: String) = callbackFlow {
        MobileOrderingModule.realTimeDatabaseContract.getSummerCampaignCode(orderNumber) {
            trySend(Result.success(it))
        }
        awaitClose { clear() }
    }

    @SuppressLint("CheckResult")
    override fun assignCode(
        placedAtTimestamp: Long?,
        orderNumber: String,
        amount: String,
        restaurant: String
    ) = run {
        val calendar = Calendar.getInstance()
        // A null timestamp falls back to 0, so the start of the epoch is formatted in the device's
        // default time zone.
        calendar.timeInMillis = placedAtTimestamp ?: 0

        val pattern = "yyyy-MM-dd HH:mm:ss"
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val placedAt = simpleDateFormat.format(calendar.time)

        // retryWhen resubscribes the whole chain above it, so both network failures and body
        // errors from assignCodeFrom are retried, with limit 3 and delay 500 passed to
        // RetryWithDelay.
        summerCampaignRestClient
            .assignCode(
                body = SummerCampaignAssignCodeBody(
                    ticketNumber = orderNumber,
                    date = placedAt,
                    amount = amount,
                    restaurant = restaurant,
                )
            )
            .flatMap(::assignCodeFrom)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(
                RetryWithDelay(
                    maxRetries = RETRY_ASSIGN_CODE_LIMIT.toLong(),
                    retryDelayMillis = RETRY_ASSIGN_CODE_DURATION.toLong()
                )
            )
    }

    private fun assignCodeFrom(
        response: SummerCampaignAssignCodeResponse
    ) = when (response.error) {
        // A null error yields the participation code; otherwise the error's message becomes the
        // failure.
        null -> Single.just(response.participationCode)
        else -> Single.error(Throwable(message = response.error?.message))
    }

    override fun saveCode(
        orderNumber: String,
        promoCode: String
    ) = callbackFlow {
        MobileOrderingModule.realTimeDatabaseContract.saveSummerCampaignCode(orderNumber, promoCode) {
            trySend(Result.success(it))
        }
        awaitClose { clear() }
    }

    override fun clear() {}

    companion object {
        const val RETRY_ASSIGN_CODE_LIMIT = 3
        const val RETRY_ASSIGN_CODE_DURATION = 500

        @Volatile
        private var instance: SummerCampaignRepository? = null

        /**
         * The second null check inside the lock stops two threads that both saw null from building
         * separate instances.
         */
        fun getInstance(): SummerCampaignRepository =
            instance ?: synchronized(this) {
                instance ?: SummerCampaignRepository(
                    summerCampaignRestClient = SummerCampaignRestClient()
                ).also { instance = it }
            }
    }
}
