/*
 * Returns true as soon as any category has a non-empty banner list; an empty list yields false.
 */
@file:JvmName("ExperienceCategoryItemKt")

package es.welnonix.android.presentation.main.promotions.experience.models

fun List<ExperienceCategoryItem>.hasBanners(): Boolean {
    for (item in this){
        if(item.banners.isNotEmpty())
            return true
    }
    return false
}
