/*
 * Describes a menu section with its products, optional subcategories and product groups; the class
 * is Serializable.
 */
package es.welnonix.android.domain.model.belrabex

import java.io.Serializable

data class MenuSection(
    val id : Int,
    val name : String,
    val keyName: String,
    val color : String,
    val image : String,
    var products : List<Product>,
    var maxProductsInOrder: Int,
    var subcategories : List<MenuSection>?,
    var productGroups :  List<ProductGroup>?,
    var addonsCategoryId : Int?,
): Serializable {

    /**
     * Rebuilds the products, subcategories and product groups through their own one-argument
     * constructors into new ArrayLists, going down into nested sections. Null subcategories or
     * product groups stay null.
     */
    constructor(section: MenuSection): this(
        section.id, section.name, section.keyName, section.color, section.image, ArrayList(section.products.map { Product(it) }),
        section.maxProductsInOrder,  section.subcategories?.map { MenuSection(it) }?.let { ArrayList(it) }, section.productGroups?.map { ProductGroup(it) }?.let { ArrayList(it) }, section.addonsCategoryId
    )
}
