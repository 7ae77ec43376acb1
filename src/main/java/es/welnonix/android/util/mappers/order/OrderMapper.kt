/*
 * Declares OrderMapper as an object with no members.
 */
package es.welnonix.android.util.mappers.order

object OrderMapper
