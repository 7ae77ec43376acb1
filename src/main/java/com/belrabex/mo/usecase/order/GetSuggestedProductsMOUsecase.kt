package com.belrabex.mo.usecase.order

import com.belrabex.mo.api.response.MobileOrderProduct

internal class GetSuggestedProductsMOUsecase {
  companion object {
    const val SUGGESTED_PRODUCTS_NUMBER = 5
  }

  fun getMixedSuggestedProducts(
    products: List<MobileOrderProduct>,
    productsInCart: ArrayList<MobileOrderProduct>?,
  ): ArrayList<MobileOrderProduct> {
    val tempProductsList = ArrayList<MobileOrderProduct>()
    // Caps at five: 3 products give 3, 8 give 5.
    val numberOfProducts =
      if (products.size < SUGGESTED_PRODUCTS_NUMBER) products.size else SUGGESTED_PRODUCTS_NUMBER
    // Random order on every call; the stable sort below moves products already in the cart to the
    // end.
    products.shuffled().forEach { tempProductsList.add(it) }
    /*check if there are products in cart in order to insert the products that are not in the cart
      first*/
    val sortedList = tempProductsList.sortedBy { tempProduct ->
      productsInCart?.filter { it.id == tempProduct.id }?.isNotEmpty()
    }.toMutableList()
    return ArrayList(sortedList.take(numberOfProducts))
  }
}
