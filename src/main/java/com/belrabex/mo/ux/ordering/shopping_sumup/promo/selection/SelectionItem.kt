/*
 * Parcelable row model for the selection sheet; isSelected is mutable so the sheet can flip the
 * selection in place.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class SelectionItem(
    val id: String,
    var isSelected: Boolean = false,
    val name: String,
    var price: BigDecimal? = null
) : Parcelable
