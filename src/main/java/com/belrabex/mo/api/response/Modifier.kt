/*
 * Parcelable modifier group, filled by Gson, whose options wrap products. Its methods read and
 * change those products' selection and quantity through getProducts, which falls back to default
 * selections when nothing is selected.
 */
package com.belrabex.mo.api.response

import android.os.Parcelable
import com.belrabex.mo.constants.ProductStringType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class Modifier(@Expose val id: Int,
                    @Expose @SerializedName("name") val category: String? = null,
                    @Expose val options: List<SubProductOption>? = null,
                    @SerializedName("max_permitted") val maxPermited: Int,
                    var selectedSauce: MobileOrderProduct? = null) : Parcelable {

    /**
     * Copy constructor: each option is rebuilt through SubProductOption's constructor, while
     * selectedSauce is not passed and so starts as null.
     */
    constructor(modifier: Modifier) : this(modifier.id, modifier.category,
            modifier.options?.map { SubProductOption(it) }, modifier.maxPermited)

    fun printDetails(previousSeparator: String = ""): String {
        return (options?.filter { it.product?.isSelected ?: false } ?: listOf())
                .map {
                    // Joins the names of selected products, each followed by its own non-empty
                    // details on a new line indented two tabs deeper.
                    it.product?.name + (it.product?.printDetails(previousSeparator + "\t\t")?.let {
                        if (!it.isEmpty())
                            "\n" + previousSeparator + "\t\t$it"
                        else
                            ""
                    } ?: "")
                }.joinToString("")
    }

    fun getProducts(): List<MobileOrderProduct> {
        var p = options?.mapNotNull { it.product } ?: listOf()
        // When no product is selected, each product is marked selected exactly when its option is
        // default, with a null isDefault counting as false, so this getter can change product
        // state.
        if (p.none { it.isSelected }) {
            p = options?.mapNotNull {
                it.product?.apply { this.isSelected = it.isDefault ?: false }
            } ?: listOf()
        }
        return p
    }

    fun setProductQuantity(product: MobileOrderProduct) {
        getProducts().find { it.id == product.id }?.quantity = product.quantity
    }


    /**
     * Negative quantities count as zero, so quantities 2, -1 and 3 total 5.
     */
    fun getTotalProductsSelectedHiyw(): Int =
            getProducts().sumBy { if (it.quantity > 0) it.quantity else 0 }

    fun hasSauce(): Boolean = selectedSauce != null
    fun qualifiesForSauces(): Boolean =
            options?.any { it.product?.getProductTypeString() == ProductStringType.SNACK } ?: false


    /**
     * True only for a "burger" category, case-insensitive, whose single product has ingredients.
     */
    fun isSingleRootProduct(): Boolean =
            category?.lowercase(Locale.getDefault()) == BURGER
                    && getProducts().size == 1 && getProducts().firstOrNull()?.ingredients?.isNotEmpty() == true

    companion object {
        private const val BURGER = "burger"
    }


}
