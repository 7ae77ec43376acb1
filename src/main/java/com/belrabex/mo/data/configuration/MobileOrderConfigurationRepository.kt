/*
 * Loads a restaurant's configuration from the order REST client and maps it to
 * OrderRestaurantConfigurationDetails, converting payment methods and order types and carrying the
 * session id. The mapping first checks the session requirement, so a missing session id can fail
 * the Single instead of emitting.
 */
package com.belrabex.mo.data.configuration

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.order.MobileOrderRestClient
import com.belrabex.mo.api.order.MobileOrderRestContract
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails
import com.belrabex.mo.utils.flatMapBelrabexError

import io.reactivex.Single

internal class MobileOrderConfigurationRepository(private val orderRestClient: MobileOrderRestContract) :
        IMobileOrderConfiguration {

    companion object {
        @Volatile
        private var instance: MobileOrderConfigurationRepository? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: MobileOrderConfigurationRepository(MobileOrderRestClient()).also {
                instance = it
            }
        }
    }

    override fun getRestaurantOrderConfigurations(restaurantId: String,
            onboardsWithOffer: Boolean): Single<OrderRestaurantConfigurationDetails> =
            orderRestClient.getRestaurantConfigurationDetails(restaurantId).flatMapBelrabexError()
                    .map {
                        // The ?. call gives null when sessionM is null; that null is what
                        // requireSession checks and what the result carries.
                        val sessionId = it.integrations.sessionM?.sessionMId
                        requireSession(onboardsWithOffer, sessionId)

                        OrderRestaurantConfigurationDetails(
                                it.externalId,
                                it.name,
                                MobileOrderingPaymentMethod.getValues(it.payment_methods),
                                MobileOrderingOrderType.getValues(it.orderTypes),
                                it.pickupTimes,
                                sessionId
                        )
                    }

    private fun requireSession(onboardsWithOffer: Boolean, sessionId: String?) {
        val shouldThrowException =
                onboardsWithOffer && sessionId == null

        // Throws only when offer onboarding is requested and no session id exists: true with null
        // throws, while false with null passes and keeps a null session id. Thrown inside map, the
        // exception reaches subscribers as an error.
        if (shouldThrowException)
            throw Exception(MobileOrderingModule.getStringById(R.string.generic_error_message))
    }

    override fun clear() {
    }
}
