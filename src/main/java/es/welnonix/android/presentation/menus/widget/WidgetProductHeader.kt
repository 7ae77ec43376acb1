/*
 * Shows a product's image, title, description and size in one ConstraintLayout. The init block
 * inflates the layout into this view and caches its four child views. The setters only write to
 * those cached views, so they can be called in any order after construction.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import es.welnonix.android.R

class WidgetProductHeader @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {

    private val productImage: ImageView
    private val productTitle: TextView
    private val productDescription: TextView
    private val productSize: TextView

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_widget_product_header, this, true)

        productImage = this.findViewById(R.id.imageProduct)
        productTitle = this.findViewById(R.id.textProductTitle)
        productDescription = this.findViewById(R.id.textProductDescription)
        productSize = this.findViewById(R.id.textProductSize)
    }

    /**
     * Int overloads take resource ids: here a drawable for the image, and below string resources
     * for the title and description.
     */
    fun setProductImage(imageResId: Int) {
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

    fun setProductSize(size: String) {
        productSize.text = size
    }
}
