/*
 * Collects string constants for the ordering code: product type keys, category names and
 * ingredient keynames, two of which IngredientRules matches to find the bacon-and-cheese
 * ingredient.
 */
package es.welnonix.android.business.order

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Contains product types and its other types.
 */
object MenuContentType {
    const val KEY = "menu_content_type"

    /**
     * Source-only annotation with no members, so it is absent from compiled code.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProductType

    const val TYPE_BURGERS = "burgers"
    const val TYPE_COMBO = "combo"
    const val TYPE_SALADS = "salads"
    const val TYPE_SNACKS = "snacks"
    const val TYPE_DESSERTS = "desserts"
    const val TYPE_DIVERKING = "diverking"
    const val TYPE_TOY = "toy"
    const val TYPE_COUPONS = "coupons"
    const val TYPE_DIP = "dip"

    // Category
    const val CATEGORY_SNACK = "Snack"
    const val CATEGORY_COMPLEMENT = "Complementos"
    const val CATEGORY_DRINKS = "Bebidas"

    // BACON & CHEESE
    const val BACON_AND_CHEESE_S = "12.BACON+QUESO_S.0"
    const val BACON_AND_CHEESE_L = "12.BACON+QUESO_L.0"
    const val BACON_S = "12.BACON_S.0"
    const val BACON_L = "12.BACON_L.0"
    const val CHEESE_S = "12.QUESO_S.0"
    const val CHEESE_L = "12.QUESO_L.0"
    /**
     * Each is the shared start of the S and L keys above, e.g. BACON_S begins with BACON_ALL.
     */
    const val BACON_ALL = "12.BACON_"
    const val CHEESE_ALL = "12.QUESO_"
    const val TYPE_ALCOHOLIC = "7.CERVEZA.2"
}
