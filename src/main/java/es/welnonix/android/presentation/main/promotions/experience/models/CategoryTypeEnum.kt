/*
 * Three layout styles a category can take: horizontal carousel, one- or two-column vertical.
 */
package es.welnonix.android.presentation.main.promotions.experience.models

enum class CategoryTypeEnum {
    CAROUSEL_HORIZONTAL, ONE_COLUMN_VERTICAL, TWO_COLUMNS_VERTICAL
}
