/*
 * Throwable for an unavailable product; the message has a default when none is given.
 */
package es.welnonix.android.presentation.main.promotions

class ProductNotFoundException(message: String = "Product not available"): Throwable(message)
