/*
 * Signals an invalid time slot; it carries no message or cause.
 */
package es.welnonix.android.presentation.orders.main.sumup

class InvalidTimeSlotException : Exception()
