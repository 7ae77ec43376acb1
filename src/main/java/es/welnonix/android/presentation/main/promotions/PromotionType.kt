/*
 * Maps each promotion kind to its lowercase string identifier.
 */
package es.welnonix.android.presentation.main.promotions

enum class PromotionType(val promotionType: String) {
    REGULAR("regular"),
    AUTOKING("autoking")
}
