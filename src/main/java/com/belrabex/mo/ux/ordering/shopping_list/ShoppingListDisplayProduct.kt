/*
 * Shopping-list row that pairs a main product and its total with its optional products and a
 * separate optional-products total.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.api.response.MobileOrderProduct

data class ShoppingListDisplayProduct(val mainProduct: MobileOrderProduct,
                                      val mainProductTotal: Double,
                                      val optionalProducts: List<ShoppingListOptionalProduct>,
                                      val optionalProductsTotal: Double) : MOShoppingListItem
