/*
 * Callback interface whose onSizeSelected method receives a chosen ProductSize.
 */
package es.welnonix.android.domain.model.belrabex.mobile_ordering

import com.belrabex.mo.api.response.ProductSize

interface MenuSizeCallback {
    fun onSizeSelected(productSize: ProductSize)
}
