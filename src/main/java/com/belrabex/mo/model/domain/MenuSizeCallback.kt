/*
 * Listener told which product size was picked; the size may be null.
 */
package com.belrabex.mo.model.domain

import com.belrabex.mo.api.response.ProductSize

interface MenuSizeCallback {
    fun onSizeSelected(productSize: ProductSize?)
}
