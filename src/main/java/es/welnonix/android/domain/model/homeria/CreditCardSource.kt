/*
 * Tells which ordering flow a card belongs to.
 */
package es.welnonix.android.domain.model.homeria

enum class CreditCardSource {
    HOME_DELIVERY, MOBILE_ORDERING
}
