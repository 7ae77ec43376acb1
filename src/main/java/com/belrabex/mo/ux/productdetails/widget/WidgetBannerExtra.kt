/*
 * A tinted banner with a text line and a toggle button, used to offer an extra on a product. Its
 * colours come first from XML attributes read once in init, and setBannerType can later replace
 * them with one of two fixed schemes. Both paths tint the root background with a MULTIPLY filter.
 * The text is set directly or built from an Ingredient's name, and each button click flips the
 * button's selected state and reports it to a BannerActionListener.
 */
package com.belrabex.mo.ux.productdetails.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.databinding.LayoutWidgetBannerExtraBinding
import kotlin.annotation.AnnotationRetention

class WidgetBannerExtra @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var widgetIngredient: Ingredient? = null
    /**
     * These colour resource ids are read only by setBannerType, not by init. A type that matches
     * no branch therefore applies these defaults (yellow_orange, dirt_brown) over any colours set
     * in XML.
     */
    private var bannerColor: Int = R.color.yellow_orange
    private var textColor: Int = R.color.dirt_brown

    private var _binding: LayoutWidgetBannerExtraBinding? = null
    val binding get() = _binding!!

    private val root : LinearLayout
    private val bannerText : TextView
    private val bannerBtn: Button

    init {
        _binding = LayoutWidgetBannerExtraBinding.inflate(LayoutInflater.from(context), this, true)

        root = binding.rootBanner
        bannerText = binding.textBanner
        bannerBtn = binding.btnBanner

        // Each attribute missing from the XML falls back to a module colour. The typed array has
        // to be recycled, and the finally block does that even if a lookup throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.WidgetBannerExtra, 0, 0).apply {
            try {
                bannerText.text = getText(R.styleable.WidgetBannerExtra_bannerText)
                bannerText.setTextColor(getColor(R.styleable.WidgetBannerExtra_bannerTextColor, MobileOrderingModule.getColorResourceCompat(R.color.dirt_brown)))
                bannerBtn.setTextColor(getColor(R.styleable.WidgetBannerExtra_bannerButtonTextColor, MobileOrderingModule.getColorResourceCompat(R.color.dirt_brown)))
                val drawable = root.background
                val filter: Int = getColor(R.styleable.WidgetBannerExtra_bannerBackgroundColor, MobileOrderingModule.getColorResourceCompat(R.color.yellow_orange))
                // MULTIPLY scales each background pixel by the colour, so white areas take exactly
                // that colour while transparent areas stay clear.
                drawable.setColorFilter(filter, PorterDuff.Mode.MULTIPLY)

            } finally {
                recycle()
            }
        }
    }

    companion object {
        const val TYPE_EXTRAS_INGREDIENT = 0
        const val TYPE_EXTRAS_SALSA = 1

        @Retention(AnnotationRetention.SOURCE)
        annotation class WidgetBannerType
    }

    fun setBannerType(bannerType: Int) {
        // Values other than the two constants match no branch, so the colours stored by the last
        // call, or the field defaults, are applied again.
        when (bannerType) {

            // This branch leaves the button background as it is, so a banner switched over from
            // the salsa type keeps the white rounded button.
            TYPE_EXTRAS_INGREDIENT -> {
                bannerColor = R.color.yellow_orange
                textColor = R.color.dirt_brown
                bannerBtn.setTextColor(MobileOrderingModule.getColorResourceCompat(textColor))
            }

            TYPE_EXTRAS_SALSA -> {
                bannerColor = R.color.rouge
                textColor = R.color.background_main
                bannerBtn.setTextColor(MobileOrderingModule.getColorResourceCompat(bannerColor))
                bannerBtn.background = MobileOrderingModule.getDrawableResource(R.drawable.background_rounded_fill_white)
            }
        }
        root.background.setColorFilter(
            MobileOrderingModule.getColorResourceCompat(bannerColor),
            PorterDuff.Mode.MULTIPLY
        )
        bannerText.setTextColor(MobileOrderingModule.getColorResourceCompat(textColor))
    }

    fun setBannerText(text: Int) {
        bannerText.setText(text)
    }

    fun setBannerText(text: String) {
        bannerText.text = text
    }

    fun setButtonText(text: Int) {
        bannerBtn.setText(text)
    }

    fun setButtonText(text: String) {
        bannerBtn.text = text
    }

    private fun setButtonState(isSelected: Boolean, text: String, @ColorRes textColor: Int) {
        bannerBtn.isSelected = isSelected
        bannerBtn.text = text
        bannerBtn.setTextColor(MobileOrderingModule.getColorResourceCompat(textColor))
    }

    fun setActionListener(bannerActionListener: BannerActionListener) {
        bannerBtn.setOnClickListener {
            // The state is flipped before the callback, so the listener gets the new value: the
            // first click on an unselected button reports true. Each call replaces the previous
            // click listener.
            it.isSelected = !it.isSelected
            bannerActionListener.onBannerButtonClick(it.isSelected)
        }
    }

    fun setExtraIngredient(ingredient: Ingredient) {
        widgetIngredient = ingredient
        widgetIngredient?.let {
            // The ingredient name fills the format string, and a null result leaves the banner
            // text empty.
            setBannerText(MobileOrderingModule.getStringResource(R.string.widget_extra_banner_ingredient_extra, it.name) ?: "")
        }
        setPriceOnButton()
    }

    private fun setPriceOnButton() {
    }

    interface BannerActionListener {
        fun onBannerButtonClick(isSelected: Boolean)
    }

}
