/*
 * A product header card showing an image, a title and a description. The constructor inflates its
 * layout into itself and caches the views by id, and after that the setters only forward to those
 * views. Each setter comes in two forms: a resource id or a direct value (a string resource or a
 * String, a drawable id or a Bitmap).
 */
package com.belrabex.mo.ux.productdetails.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrabex.mo.R

class WidgetProductHeader (context: Context) : ConstraintLayout (context) {

    private val productImage: ImageView
    private val productTitle: TextView
    private val productDescription: TextView
    private val productCard: CardView

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_widget_product_header, this, true)

        // With !!, a layout that lacks any of these ids crashes at construction instead of failing
        // later on a null view.
        productImage = findViewById<ImageView>(R.id.imageProduct)!!
        productTitle = findViewById<TextView>(R.id.textProductTitle)!!
        productDescription = findViewById<TextView>(R.id.textProductDescription)!!
        productCard = findViewById<CardView>(R.id.cardViewProductInfo)!!
    }

    fun setProductImage(@DrawableRes imageResId: Int) {
        productImage.setImageResource(imageResId)
    }

    fun setProductImage(imageBitmap: Bitmap) {
        productImage.setImageBitmap(imageBitmap)
    }

    fun setProductTitle(title: Int) {
        productTitle.setText(title)
    }

    fun setProductTitle(title: String) {
        productTitle.text = title
    }

    fun setProductDescription(description: Int) {
        productDescription.setText(description)
    }

    fun setProductDescription(description: String) {
        productDescription.text = description
    }

}
