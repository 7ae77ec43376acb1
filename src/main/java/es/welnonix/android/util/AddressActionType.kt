/*
 * Lists the three kinds of change made to an address: edit, add, delete.
 */
package es.welnonix.android.util

enum class AddressActionType {
    EDIT, ADD, DELETE
}
