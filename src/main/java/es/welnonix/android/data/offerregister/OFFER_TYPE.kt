/*
 * Lists the three offer states to show: none, activate, activated.
 */
package es.welnonix.android.data.offerregister

enum class OFFER_TYPE {
    NONE,
    ACTIVATE,
    ACTIVATED
}
