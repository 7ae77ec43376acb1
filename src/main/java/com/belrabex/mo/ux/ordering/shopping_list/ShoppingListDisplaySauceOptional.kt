/*
 * Shopping-list row that holds one optional sauce with its total amount.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.api.response.OptionalSauce

data class ShoppingListDisplaySauceOptional(val mainOptional: OptionalSauce,
                                            val mainOptionalTotal: Double) : MOShoppingListItem
