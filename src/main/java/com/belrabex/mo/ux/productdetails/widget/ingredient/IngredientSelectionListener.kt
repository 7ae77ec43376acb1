/*
 * Callbacks that ingredient option widgets fire on selection, deselection, quantity updates and
 * group changes.
 */
package com.belrabex.mo.ux.productdetails.widget.ingredient

import com.belrabex.mo.api.response.Option

interface IngredientSelectionListener {

    fun onSelectionChanged()

    fun onSelected(option: Option)

    fun onDeselected(option: Option)

    fun onUpdated(option: Option)
}
