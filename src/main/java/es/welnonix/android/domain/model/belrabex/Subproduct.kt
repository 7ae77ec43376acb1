/*
 * Groups products under an id, category and order, and passes the group through Android Parcels
 * with its products nested in the same parcel. The image always comes from the first product.
 * Equality ignores display fields, so two groups match when their id, category and product lists
 * match.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable

data class Subproduct(
    val id: Int,
    var order: Int,
    var category: String,
    var image: String = "",
    var products: MutableList<Product>,
    var subtitle: String?,
    var title: String?
) : Parcelable {

    /**
     * This overwrites any image passed in, including one read from a parcel. It takes the first
     * product's image, or "" when the list is empty.
     */
    init {
        image = if (products.isNotEmpty()) products[0].image else ""
    }

    /**
     * Builds a new product list from Product(product) values, so adding to or removing from the
     * copy's list leaves the original list unchanged.
     */
    constructor(subproduct: Subproduct) : this(
        subproduct.id,
        subproduct.order,
        subproduct.category,
        if (subproduct.products.isNotEmpty()) subproduct.products[0].image else "",
        subproduct.products.map { product -> Product(product) }.toMutableList(),
        subproduct.subtitle,
        subproduct.title
    )

    fun hasFavorites(): Boolean = products.any { it.favourite }

    /**
     * For a favourite "A", a non-favourite burger "B" and a non-favourite "C", the result is
     * "A,B".
     */
    fun printSubproducts(): String =
        products
            .filter { it.favourite || it.type == "burger" }
            .map(Product::name)
            .joinToString(",")

    /**
     * Order, image, subtitle and title are not compared, and hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Subproduct

        if (id != other.id) return false
        if (category != other.category) return false
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + category.hashCode()
        result = 31 * result + products.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeInt(order)
            writeString(category)
            writeString(image)
            // The count goes first so that createFromParcel knows how many products to read back.
            writeInt(products.size)
            products.forEach { it.writeToParcel(this, flags) }
            writeString(subtitle)
            writeString(title)
        }
    }

    companion object CREATOR : Parcelable.Creator<Subproduct> {
        override fun createFromParcel(parcel: Parcel): Subproduct {
            val subproduct: Subproduct
            with(parcel) {
                subproduct = Subproduct(
                    id = readInt(),
                    order = readInt(),
                    category = readString()!!,
                    image = readString()!!,
                    products = MutableList(readInt()) {
                        // Each product is read in turn from the same parcel, in the order they
                        // were written.
                        Product.CREATOR.createFromParcel(this)
                    },
                    subtitle = readString(),
                    title = readString()
                )
            }
            return subproduct
        }

        override fun newArray(size: Int): Array<Subproduct?> {
            return arrayOfNulls(size)
        }
    }
}
