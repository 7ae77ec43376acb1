/*
 * Mutable entry with a name, an optional quantity and optional customize text.
 */
package es.welnonix.android.domain.model.homeria

class OrderSubProduct(var name: String, var quantity: Int?, var customizeText: String?)
