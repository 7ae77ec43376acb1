/*
 * Holds the home delivery configuration screen state: whether a switch to mobile ordering is
 * required, and the schedulable time intervals, which stay null until loaded.
 */
package es.welnonix.android.presentation.orders.onboarding.select.homeDelivery

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval

data class HomeDeliveryConfigurationState(var isChangeToMobileOrderRequired: Boolean = false,
                                          var timePickerValues: ArrayList<OrderRestaurantTimeInterval>? = null): AbstractState()
