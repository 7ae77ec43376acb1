/*
 * When invoked as a function, sends a direct order through the view model with the stored card id
 * and number.
 */
package es.welnonix.android.presentation.orders.main.sumup

class ContinueDirectOrderAction(
    private val vm: ShoppingSumUpVM,
    private val cardId: Int?,
    private val cardNumber: String?
) : () -> Unit {
    override fun invoke() {
        vm.sendDirectOrder(cardId, cardNumber)
    }
}
