/*
 * Order validity: valid, invalid, or invalid because of its time slot, with the remedies still
 * allowed.
 */
package es.welnonix.android.presentation.orders.main.sumup

enum class OrderValidityState {
    VALID,
    INVALID_SLOT_ORDER_NOW_OR_RESCHEDULE,
    INVALID_SLOT_ORDER_NOW,
    INVALID_SLOT_SCHEDULE_LATER,
    INVALID
}
