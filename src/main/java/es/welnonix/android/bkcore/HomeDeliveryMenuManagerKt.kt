/*
 * Linear searches over products. Each search runs a callback on the first match and also returns
 * that product. When nothing matches, it returns null and never calls the callback.
 */
@file:JvmName("HomeDeliveryMenuManagerKt")

package es.welnonix.android.bkcore

import es.welnonix.android.domain.model.belrabex.Product

fun Iterable<Product>.onProductByKeyName(
    targetKeyName: String,
    onMatch: (Product) -> Unit
): Product? {
    for (product in this) {
        // Only the first product with this keyName is reported, and any later duplicates are
        // ignored.
        if (product.keyName == targetKeyName) {
            onMatch.invoke(product)
            return product
        }
    }


    return null
}
fun Iterable<Product>.onProductByPriceOid(
    targetPriceOid: Int,
    onMatch: (Product) -> Unit
): Product? {

    for (product in this) {
        if (product.priceOid == targetPriceOid) {
            onMatch.invoke(product)
            return product
        }
    }

    return null
}
