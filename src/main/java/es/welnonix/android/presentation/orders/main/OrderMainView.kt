/*
 * Lists the operations that the order screen exposes: the minimum-order banner, footer state,
 * total, action and enabled flag, the toolbar back icon and invite button, and order cancellation.
 */
package es.welnonix.android.presentation.orders.main

import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.presentation.orders.main.sumup.OrderFooterState
import java.math.BigDecimal

interface OrderMainView {

    /**
     * The last three parameters have defaults, so callers may pass only the flag and the two
     * amounts.
     */
    fun updateMinimumOrderStatus(
        isMinimumOrder: Boolean,
        remainingValue: BigDecimal,
        minimumValue: BigDecimal,
        appliedDeliveryCharge: GeneralCharge? = null,
        highestDeliveryCharge: GeneralCharge? = null,
        isLayoutTaxesSavingStatusVisible: Boolean = false
    )

    fun updateFooterValue(productsTotal: BigDecimal, finalTotal: BigDecimal)

    fun cancelCurrentOrder(navigationCode: Int)

    fun updateToolbarBackButton(iconId: Int)

    fun hideToolbarInviteButton()

    fun updateFooter(state: OrderFooterState)

    fun setFooterAction(onFooterClicked: () -> Unit)

    fun setIsFooterEnabled(value: Boolean)
}
