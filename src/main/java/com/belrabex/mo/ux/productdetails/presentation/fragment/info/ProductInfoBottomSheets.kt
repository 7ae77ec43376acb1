/*
 * Works out from a product's ingredients, nutritional values and allergens which information
 * sheets can be shown, and builds them. The overview sheet gets a label for each section that has
 * data and an empty string for each that has none. Each section sheet is returned as null when its
 * data is empty, so callers must handle null. The nutritional check is shared by the overview and
 * the nutritional sheet, so the two always agree.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.info

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet

object ProductInfoBottomSheets {

    fun getInfoBottomSheet(product: MobileOrderProduct?): MoreOptionsBottomSheet? {
        val hasIngredients = product?.ingredients?.isNotEmpty() == true
        val hasNutritionalValues = hasNutritionalValues(product)
        val hasAllergens = product?.allergens?.isNotEmpty() ?: false

        // The overview sheet is built when at least one section has data. For example, a product
        // with only allergens gets allergen text and two empty strings, and a product with none of
        // the three gets null.
        return if (hasAllergens || hasNutritionalValues || hasIngredients) {
            MoreOptionsBottomSheet.newInstance(
                MobileOrderingModule.getStringResource(R.string.more_options_for_product_title),
                if (hasIngredients) MobileOrderingModule.getStringResource(R.string.more_options_for_product_ingredients) else "",
                if (hasNutritionalValues) MobileOrderingModule.getStringResource(R.string.more_options_for_product_nutritional_values) else "",
                if (hasAllergens) MobileOrderingModule.getStringResource(R.string.more_options_for_product_allergens) else ""
            )
        } else {
            null
        }
    }

    // True when at least one nutritional value is greater than zero; every value is parsed
    private fun hasNutritionalValues(product: MobileOrderProduct?) =
        product?.nutritionalValues?.isNotEmpty() == true && (product.nutritionalValues?.count { (it.value?.toDouble() ?: 0.0) > 0.0 } ?: 0) > 0

    fun getIngredientsBottomSheet(product: MobileOrderProduct?): InfoIngredientsBottomSheet? {
        return if (product?.ingredients?.isNotEmpty() == true) {
            InfoIngredientsBottomSheet.newInstance(product.ingredients ?: listOf())
        } else {
            null
        }
    }

    fun getNutritionalBottomSheet(product: MobileOrderProduct?): InfoNutritionalValuesBottomSheet? {
        return if (hasNutritionalValues(product)) {
            InfoNutritionalValuesBottomSheet.newInstance(product?.nutritionalValues ?: listOf())
        } else {
            null
        }
    }

    fun getAllergensBottomSheet(product: MobileOrderProduct?): InfoAllergensBottomSheet? {
        return if (product?.allergens?.isNotEmpty() == true) {
            // The allergens are copied into a new ArrayList before they are handed to the sheet.
            InfoAllergensBottomSheet.newInstance(ArrayList(product.allergens?.toList() ?: listOf()))
        } else {
            null
        }
    }

    /**
     * Takes no product and checks nothing, so it returns a new dialog with a fixed image and fixed
     * strings on every call.
     */
    fun getAlcholicBottomSheet(): BKTwoOptionsAlertDialog {
        return BKTwoOptionsAlertDialog.newInstance(
            R.drawable.img_alert_ok,
            R.string.order_alcoholic_product_title,
            R.string.order_alcoholic_product_button_accept,
            R.string.order_alcoholic_product_button_cancel
        )
    }
}
