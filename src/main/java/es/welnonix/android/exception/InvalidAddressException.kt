/*
 * Extends Exception with no message or cause; only its type signals failure.
 */
package es.welnonix.android.exception

class InvalidAddressException : Exception()
