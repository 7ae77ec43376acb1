/*
 * Converts product responses from the Belrabex, Homeria store and GPS APIs into Product domain
 * objects, and reshapes product lists for display. Belrabex products are mapped together with
 * their ingredients, allergens and nutrition through the sibling mappers, then sorted by order.
 * Store products are filtered to the available ones and joined with a PLU id looked up by key
 * name. mapProductsbyOid selects products by id and passes them to group, which merges products
 * whose key names share a prefix into one product that carries each of them as a Variation.
 */
package es.welnonix.android.util.mappers.menu

import es.welnonix.android.api.belrabex.response.ProductResponse
import es.welnonix.android.api.homeria.client_products.response.StoreProductResponse
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Variation
import java.math.BigDecimal
import java.math.MathContext
import es.welnonix.android.api.gps.response.ProductResponse as GpsProductResponse

object ProductMapper {
    /**
     * sortedBy is stable, so products with equal order keep the order they had in the response.
     */
    fun mapProducts(productsResponse: List<ProductResponse>): List<Product> {
        val products = mutableListOf<Product>()
        productsResponse.forEach { productResponse ->
            products.add(mapProduct(productResponse))
        }
        return products.sortedBy { it.order }
    }

    fun mapProductsByStoreHomeria(
        productsResponse: List<StoreProductResponse>?,
        response: HashMap<String, GpsProductResponse>
    ): MutableList<Product> {
        val products = mutableListOf<Product>()
        // A null list gives an empty result, and unavailable store products are dropped before any
        // lookup is made.
        productsResponse?.forEach { productResponse ->
            if (productResponse.available) {
                // The GPS map is keyed by the same key name. A product missing from it, or one
                // without product ids, is still added, with a null PLU id.
                val productPlu = response[productResponse.keyname]
                val plu = productPlu?.productIds?.plu
                products.add(mapProduct(productResponse, plu))
            }
        }
        return products
    }

    private fun mapProduct(productResponse: StoreProductResponse, pluId: String?): Product {
        // Price and subproduct price are rounded to MathContext.DECIMAL32, which keeps seven
        // significant digits with half-even rounding, so 12.3456789 becomes 12.34568. A missing
        // subproduct price becomes zero and a missing original price stays null. The original
        // price is converted without a MathContext.
        return Product(
            name = productResponse.keyname,
            available = productResponse.available,
            price = BigDecimal(productResponse.price, MathContext.DECIMAL32),
            subproductPrice = productResponse.subProductPrice?.let { BigDecimal(it, MathContext.DECIMAL32) } ?:BigDecimal.ZERO,
            priceOid = productResponse.productPriceOid,
            originalPrice = productResponse.priceOriginal?.let { BigDecimal(it) },
            pluId = pluId
        )
    }

    fun mapProduct(productResponse: ProductResponse): Product {
        return Product(
            id = productResponse.id,
            image = productResponse.image,
            name = productResponse.name,
            keyName = productResponse.keyname,
            order = productResponse.index,
            description = productResponse.description,
            ingredients = IngredientsMapper.mapIngredientsBelrabex(productResponse.ingredients),
            allergens = AllergenMapper.mapAllergensBelrabex(productResponse.allergens),
            nutritionalValues = NutritionMapper.mapNutritionsBelrabex(productResponse.nutrition),
            availableHd = productResponse.availableHd
        )
    }

    fun mapProductsbyOid(
        productOids: List<Int>,
        storeProducts: List<Product>
    ): MutableList<Product> {
        val products = mutableListOf<Product>()
        // Output follows the order of productOids, not the order of the store list. The first
        // non-subproduct match for each oid wins, and a repeated oid adds another entry.
        for (oid in productOids) {
            for (product in storeProducts) {
                if (oid == product.id && !product.isSubproduct){
                    // A new Product is built from the match because group adds variations to the
                    // products it receives.
                    products.add(Product(product))
                    break
                }
            }
        }
        return group(products)
    }

    /**
     * Example: key names a.b.small and a.b.large both reduce to a.b. and become one product with
     * two variations, in ascending order. A key name with no dot reduces to a zero-length prefix,
     * so all such products share a single group.
     */
    fun group(products: List<Product>): MutableList<Product> {
        val groupProduct = mutableListOf<Product>()
        // Products sharing the key name prefix up to the last "." become variations of one product
        val grouped = products.sortedBy{ it.order }
            .groupingBy { it.keyName.substring(0, it.keyName.lastIndexOf(".") + 1) }
            .aggregate { _, accumulator: Product?, element, first ->
                if (first) {
                    // The first member of a group gets its own variation added. A new Product
                    // built from that member then becomes the accumulator, and later members add
                    // their variations to it.
                    element.addVariation(Variation(element.size, element.price, element.priceOid, element.subProducts, false, element.sessionMId, element.keyName, element.maxQuantity, element.discountPercentage, element.originalPrice))
                    Product(element)
                } else {
                    accumulator?.apply {
                        addVariation(Variation(element.size, element.price, element.priceOid, element.subProducts, false, element.sessionMId, element.keyName, element.maxQuantity, element.discountPercentage, element.originalPrice))
                    }
                }
            }
        // Groups come out in the order of their first member, because the grouping result is a
        // LinkedHashMap. Null accumulators are skipped.
        grouped.forEach {
            it.value?.let { product -> groupProduct.add(product) }
        }
        return groupProduct
    }

    fun mapProductByType(
        storeProducts: List<Product>,
        type: String
    ): List<Product> {
        // Keeps the store order and returns the same Product instances, unlike mapProductsbyOid,
        // which builds new ones.
        val products = mutableListOf<Product>()
        storeProducts.forEach { product ->
            if (product.isType(type)) {
                products.add(product)
            }
        }
        return products
    }
}
