/*
 * Header values for product details: name, description, image and a nullable size.
 */
package com.belrabex.mo.model.productdetails

data class ProductDetailsHeaderInfo(
    val name: String,
    val description: String,
    val image: String,
    val size: String?
)
