package es.welnonix.android.bkcore.shopping

/**
 * SOURCE retention keeps this annotation out of the compiled classes. It marks int parameters
 * limited to the constants below.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TotalFlag {
    companion object {
        /**
         * Values 0 to 4 name successive stages of the cart amount.
         */
        const val WITH_PRODUCTS = 0  // without taxes and coupons, only products price
        const val WITH_TAXES = 1  // with stateTaxes taxes price
        const val WITH_SHIPPING = 2  // with shipping costs
        const val FINAL_TOTAL = 3  // the one shown to the user to pay
        const val HOMERIA_TOTAL_PRICE = 4  // total price received in the checkout
    }
}
