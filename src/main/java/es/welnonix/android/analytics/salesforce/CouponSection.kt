/*
 * Section labels for coupon page views, e.g. OFFERS logs "Cupones > Mis Ofertas".
 */
package es.welnonix.android.analytics.salesforce

enum class CouponSection(val pageName: String) {
    OFFERS("Mis Ofertas"),
    COUPONS("Cupones"),
    AUTOKING("Autoking")
}
