/*
 * Holds the string and integer keys that order code compares against menu and product data: paper
 * bag keys, modifier keys, a suggestion key, category names, product type names, a tax type and
 * others. Only constants live here. ProductType marks String parameters or fields that should hold
 * one of the seven TYPE_ values.
 */
package com.belrabex.mo.business.order

import androidx.annotation.StringDef

internal object MobileMenuContentType {

    // Content types
    const val KEY = "menu_content_type"
    const val BELRABEX = 4050
    const val GPS = 4051

    // Paper bag keys
    const val BAGS = "PAPER_BAGS"
    const val BAG_TYPE_FREE = "PAPER_BAG_FREE"
    const val BAG_TYPE_PAID = "PAPER_BAG_PAID"

    // Modifier keys
    const val BACON_ALL = "12.BACON_"
    const val BACON_L = "12.BACON_L.0"
    const val BACON_S = "12.BACON_S.0"
    const val CHEESE_ALL = "12.QUESO_"
    const val CHEESE_L = "12.QUESO_L.0"
    const val CHEESE_S = "12.QUESO_S.0"
    const val BACON_AND_CHEESE_L = "12.BACON+QUESO_L.0"
    const val BACON_AND_CHEESE_S = "12.BACON+QUESO_S.0"

    // Suggestion keys
    const val SUGGESTED_PRODUCTS = "WANTMORE"

    // Category keys
    const val CATEGORY_SNACK = "Snack"
    const val CATEGORY_COMPLEMENT = "Complements"

    const val TYPE_BURGERS = "burger"
    const val TYPE_SNACKS = "snack"
    const val TYPE_ALCOHOLIC = "7.CERVEZA.2"
    const val TYPE_DIVERKING = "diverking"
    const val TYPE_COUPONS = "coupons"
    const val TYPE_COMBO = "combo"
    const val TYPE_OTHER = "other"

    // Tax types
    const val TAX_TYPE_SUGAR = "SUGARY_DRINK"

    // sauces key
    const val SAUCES = "SAUCES"

    // OPTIONAL_179 key
    const val OPTIONAL_179 = "COMPLETA_TU_MENU"

    /**
     * With SOURCE retention the annotation is not kept at runtime. It only lets lint flag strings
     * outside the listed values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        TYPE_BURGERS,
        TYPE_SNACKS,
        TYPE_ALCOHOLIC,
        TYPE_DIVERKING,
        TYPE_COUPONS,
        TYPE_COMBO,
        TYPE_OTHER
    )
    annotation class ProductType
}
