/*
 * Turns menu API responses into MenuSection models along two paths. The Belrabex path sorts
 * sections by index and maps their embedded products directly. The Homeria path sorts categories
 * by order and resolves each category's product oids against the store's product list through
 * OidMapper and ProductMapper. It builds nested subcategories with mapSubcategories and drops
 * sections that are hidden or end up empty. mapMenuSectionsHomeria and mapSuggestedMenuSection
 * share mapSubcategories, and both fall back to a default color resource when a category color is
 * null or empty.
 */
package es.welnonix.android.util.mappers.menu

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.belrabex.response.MenuSectionResponse
import es.welnonix.android.api.gps.response.CategoryResponse
import es.welnonix.android.domain.model.belrabex.MenuSection
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.util.mappers.OidMapper

object MenuSectionMapper {

    /**
     * Sections come out in ascending index order. Each gets an empty description,
     * Integer.MAX_VALUE as its product limit, and null for the last three fields.
     */
    fun mapMenuSectionsBelrabex(data: ArrayList<MenuSectionResponse>): List<MenuSection> {
        val result = mutableListOf<MenuSection>()

        data.sortedBy { it.index }.forEach {
            val list = ProductMapper.mapProducts(it.products)
            result.add(
                MenuSection(
                    it.id,
                    it.name,
                    "",
                    it.color,
                    it.thumbnail,
                    list,
                    Integer.MAX_VALUE,
                    null,
                    null,
                    null
                )
            )
        }

        return result
    }

    fun mapMenuSectionsHomeria(
        categories: List<CategoryResponse>,
        storeProducts: List<Product>,
    ): List<MenuSection> {
        val result = mutableListOf<MenuSection>()

        // sortedBy is stable, so categories with orders 3, 1, 1 come out as the two 1s in their
        // input order, then the 3.
        categories.sortedBy { it.order }.forEach { category ->
            val categoryProducts =
                ProductMapper.mapProductsbyOid(OidMapper.mapOid(category.products), storeProducts)
            val subcategories = mapSubcategories(category.subcategories, storeProducts)

            // A category is kept only if it is visible and has at least one resolved product or
            // kept subcategory. A visible category whose oids match no store product and that has
            // no kept subcategory is dropped.
            if (category.visible && (categoryProducts.isNotEmpty() || subcategories.isNotEmpty())) {
                // The name joins name and subname, and trim removes the trailing space when
                // subname is null, so "Menus" with a null subname gives "Menus".
                result.add(
                    MenuSection(
                        category.oid,
                        "${category.name} ${category.subname ?: ""}".trim(),
                        category.keyname,
                        category.color.takeIf { !it.isNullOrEmpty() }
                            ?: BKApplication.getColorString(R.color.menu_category_default_title),
                        category.s3image ?: "",
                        categoryProducts.sortedBy { it.order },
                        category.maxProductsAllowedInOrder,
                        subcategories,
                        null,
                        category.addonsCategoryId
                    )
                )
            }
        }
        return result
    }

    /**
     * Returns an empty list for a null input. A subcategory is dropped when its raw product list
     * is null or empty, when none of its oids resolves to a store product, or when it is hidden.
     */
    private fun mapSubcategories(
        subcategories: List<CategoryResponse>?,
        storeProducts: List<Product>,
    ) = subcategories?.sortedBy { it.order }?.mapNotNull { subcategory ->
        val subcategoryProducts = subcategory.products ?: listOf()

        if (subcategoryProducts.isNotEmpty()) {
            val products =
                ProductMapper.mapProductsbyOid(
                    OidMapper.mapOid(subcategory.products),
                    storeProducts
                )

            if (!products.isNullOrEmpty() && subcategory.visible) {
                MenuSection(
                    subcategory.oid,
                    subcategory.name,
                    subcategory.keyname,
                    subcategory.color.takeIf { !it.isNullOrEmpty() }
                        ?: BKApplication.getColorString(R.color.menu_category_default_title),
                    subcategory.s3image ?: "",
                    ProductMapper.mapProductsbyOid(
                        OidMapper.mapOid(subcategory.products),
                        storeProducts
                    ),
                    subcategory.maxProductsAllowedInOrder,
                    null,
                    null,
                    subcategory.addonsCategoryId
                )
            } else {
                //Filtrar subcategoria
                null
            }
        } else {
            //Filtrar subcategoria
            null
        }
    } ?: listOf()

    /**
     * Unlike mapMenuSectionsHomeria, this does not check the visible flag and does not append the
     * subname. It returns null only when neither products nor subcategories remain.
     */
    fun mapSuggestedMenuSection(
        categoryResponse: CategoryResponse,
        storeProducts: List<Product>,
    ): MenuSection? {
        val products =
            ProductMapper.mapProductsbyOid(OidMapper.mapOid(categoryResponse.products), storeProducts)
        products.forEach {
            it.quantity = 0
        }
        val subcategories = mapSubcategories(categoryResponse.subcategories, storeProducts)
        return if (products.isEmpty() && subcategories.isEmpty()) {
            null
        } else {
            MenuSection(
                categoryResponse.oid,
                categoryResponse.name,
                categoryResponse.keyname,
                categoryResponse.color.takeIf { !it.isNullOrEmpty() }
                    ?: BKApplication.getColorString(R.color.menu_category_default_title),
                categoryResponse.s3image ?: "",
                products.sortedBy { it.order },
                categoryResponse.maxProductsAllowedInOrder,
                subcategories,
                null,
                categoryResponse.addonsCategoryId
            )
        }
    }
}
