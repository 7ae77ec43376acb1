/*
 * Holds the current ordering session's choices in one process-wide singleton: order configuration,
 * restaurant address, city, table number, geolocation flag and transaction id. Changing the
 * address or city regenerates the transaction id. clearSelections resets the choices and publishes
 * "not started" through the LiveData.
 */
package com.belrabex.mo.ux

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails
import com.belrabex.mo.ux.configuration.ConfigurationDetails
import java.util.UUID

object MobileOrderUserSelections {

    var userOrderSelections: ConfigurationDetails? = null

    var selectedRestaurantAddress: String? = null
        set(value) {
            field = value
            // Every assignment creates a fresh random id, even a repeat or null, so clearing
            // leaves a new id rather than null.
            transactionUuid = UUID.randomUUID().toString()
        }

    var selectedRestaurantCity: String? = null
        set(value) {
            field = value
            transactionUuid = UUID.randomUUID().toString()
        }

    var selectedRestaurantTableNumber: String? = null
        get() {
            // Returns the stored number only for table-service orders; with any other type, or a
            // null configuration, it returns "".
            return if (userOrderSelections?.mobileOrderType == MobileOrderingOrderType.TABLE_SERVICE) {
                field
            } else {
                ""
            }
        }

    var isOrderGeolocalized: Boolean? = null
    var transactionUuid: String? = null
    var orderingIsStartedData = MutableLiveData<Boolean>(false)
    var restaurantConfigurationDetails: OrderRestaurantConfigurationDetails? = null

    fun setStartedOrderStatus(value : Boolean) {
        // LiveData.setValue must be called on the main thread.
        orderingIsStartedData.value = value
    }


    /**
     * restaurantConfigurationDetails and transactionUuid are not nulled here.
     */
    fun clearSelections() {
        userOrderSelections = null
        selectedRestaurantAddress = null
        selectedRestaurantCity = null
        selectedRestaurantTableNumber = null
        isOrderGeolocalized = null
        setStartedOrderStatus(false)
    }
}
