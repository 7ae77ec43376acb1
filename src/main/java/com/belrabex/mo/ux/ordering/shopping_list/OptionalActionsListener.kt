/*
 * Single callback that reports a quantity change on an optional sauce.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.api.response.OptionalSauce

interface OptionalActionsListener {
    fun onChangeOptionalQuantity(optional: OptionalSauce)
}
