package es.welnonix.android.domain.model.homeria

import androidx.annotation.IntDef

/**
 * SOURCE retention: the annotation only drives lint checks on Int values and is absent at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
        PromoType.PROMO_FREE_PRODUCT,
        PromoType.PROMO_DISCOUNT_PERCENT,
        PromoType.PROMO_DISCOUNT_AMOUNT,
        PromoType.PROMO_MERCHANDISING,
        PromoType.PROMO_SPECIAL_STAR,
        PromoType.PROMO_SINGLE_EVENT,
        PromoType.PROMO_NEW_MIN_PRICE,
        PromoType.PROMO_MULTI_CODE,
        PromoType.PROMO_FREE_DELIVERY,
        PromoType.PROMO_PRODUCTS_PERCENTAGE
)
annotation class PromoType{
    companion object {
        const val PROMO_FREE_PRODUCT = 0 //Free product
        const val PROMO_DISCOUNT_PERCENT = 1 // Discount item: % for a product
        const val PROMO_DISCOUNT_AMOUNT = 2 // Discount item: $ for a product
        const val PROMO_MERCHANDISING = 3 // %MerchandisingDiscount for a merchandising pack list of products
        const val PROMO_SPECIAL_STAR = 4
        const val PROMO_SINGLE_EVENT = 5
        const val PROMO_NEW_MIN_PRICE = 6
        const val PROMO_MULTI_CODE = 7
        /**
         * Value 8 is not declared, so lint rejects it where this annotation applies.
         */
        const val PROMO_FREE_DELIVERY = 9 //free delivery
        const val PROMO_PRODUCTS_PERCENTAGE = 10
    }
}
