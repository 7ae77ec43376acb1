/*
 * Holds three mutable string fields, filled from JSON by BatmanDataParser.
 */
package es.welnonix.android.business.batman

data class BatmanProduct (var sec: String, var category: String, var item: String)
