/*
 * Says whether an order edit may happen now, later, both, or not at all.
 */
package es.welnonix.android.presentation.orders.main.sumup

enum class OrderEditValidityState {
    EDIT_NOW_OR_LATER,
    EDIT_NOW_ONLY,
    EDIT_LATER_ONLY,
    EDIT_INVALID
}
