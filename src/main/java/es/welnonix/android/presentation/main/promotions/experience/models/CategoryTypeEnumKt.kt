/*
 * Turns a nullable raw string into a CategoryTypeEnum by comparing it against each constant's
 * name.
 */
@file:JvmName("CategoryTypeEnumKt")

package es.welnonix.android.presentation.main.promotions.experience.models

// Unknown or missing values fall back to ONE_COLUMN_VERTICAL
fun String?.toCategoryTypeEnum(): CategoryTypeEnum {
    return when {
        // Matching is exact and case-sensitive, so "two_columns_vertical" also yields
        // ONE_COLUMN_VERTICAL.
        this == CategoryTypeEnum.ONE_COLUMN_VERTICAL.name -> CategoryTypeEnum.ONE_COLUMN_VERTICAL
        this == CategoryTypeEnum.TWO_COLUMNS_VERTICAL.name -> CategoryTypeEnum.TWO_COLUMNS_VERTICAL
        this == CategoryTypeEnum.CAROUSEL_HORIZONTAL.name -> CategoryTypeEnum.CAROUSEL_HORIZONTAL
        else -> CategoryTypeEnum.ONE_COLUMN_VERTICAL
    }
}
