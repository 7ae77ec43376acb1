/*
 * Result of matching a repeated order: the products found and the titles of the ones not matched.
 */
package es.welnonix.android.domain.model

import es.welnonix.android.domain.model.belrabex.Product

data class RepeatOrderMatch(
    val matchedProducts: List<Product>,
    val unmatchedProductsTitles: List<String>
)
