package es.welnonix.android.presentation.orders.main.sumup

/**
 * A true result means the PayPal flow succeeded.
 */
interface PayPalResultCallback {
    /**
     * Called when the PayPal payment flow finishes.
     */
    fun onPayPalCallback(result: Boolean)
}
