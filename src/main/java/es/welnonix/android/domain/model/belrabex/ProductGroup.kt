/*
 * Describes a named group of products, optionally a combo, that can be both serialized and
 * parcelled. The copy constructor gives the new group its own ArrayList of Product copies, so
 * changing the copy's list leaves the source untouched.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ProductGroup(
    var oid: Int,
    var name: String,
    var image: String?,
    var order: Int?,
    var description: String?,
    var products: List<Product>,
    var isCombo: Boolean = false
) : Serializable, Parcelable {

    // Copies the group with a new list of copied products
    constructor(productGroup: ProductGroup) : this(
        productGroup.oid, productGroup.name, productGroup.image, productGroup.order,
        productGroup.description, ArrayList(productGroup.products.map { product -> Product(product) }),
        productGroup.isCombo
    )
}
