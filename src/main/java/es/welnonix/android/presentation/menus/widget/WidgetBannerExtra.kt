/*
 * A banner view with a text and a toggle button, used to offer an extra ingredient or a sauce.
 * Construction inflates the layout and applies text and colours from XML attributes. setBannerType
 * can then replace those colours with a preset, and setExtraIngredient fills in the text and sets
 * the button's label and selected state from the ingredient's selected modifiers. Button taps flip
 * the button's selected state and report it through the listener given to setActionListener; until
 * that listener is set, taps do nothing.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.util.mappers.menu.ModifierType

class WidgetBannerExtra (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val root: LinearLayout
    private val bannerText: TextView
    private val bannerBtn: Button

    /**
     * These hold colour resource ids, not colour values. setBannerType may overwrite them before
     * resolving and applying them.
     */
    private var bannerColor = R.color.yellow_orange
    private var textColor = R.color.dirt_brown

    /**
     * Set by setExtraIngredient and read by setPriceOnButton, so the price step must only run
     * after an ingredient has been given.
     */
    private lateinit var widgetIngredient: Ingredient

    init {
        // Inflates with attachToRoot true, so the layout becomes a child of this LinearLayout and
        // the lookups below search inside it.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_widget_banner_extra, this, true)

        root = view.findViewById(R.id.rootBanner)
        bannerText = view.findViewById(R.id.textBanner)
        bannerBtn = view.findViewById(R.id.btnBanner)

        // Missing attributes fall back to the defaults below: brown text on both views and a
        // yellow-orange background tint.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.WidgetBannerExtra, 0, 0)

        // Indices within R.styleable.WidgetBannerExtra
        try {
            bannerText.text = typedArray.getText(R.styleable.WidgetBannerExtra_bannerText)
            bannerText.setTextColor(typedArray.getColor(R.styleable.WidgetBannerExtra_bannerTextColor, BKApplication.getColorResourceCompat(R.color.dirt_brown)))
            bannerBtn.setTextColor(typedArray.getColor(R.styleable.WidgetBannerExtra_bannerButtonTextColor, BKApplication.getColorResourceCompat(R.color.dirt_brown)))

            val backgroundColor = typedArray.getColor(R.styleable.WidgetBannerExtra_bannerBackgroundColor, BKApplication.getColorResourceCompat(R.color.yellow_orange))
            // MULTIPLY tints the existing background drawable rather than replacing it, so the
            // root needs a background set in the layout.
            root.background.setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }


    }

    fun setActionListener(bannerActionListener: BannerActionListener) {
        bannerBtn.setOnClickListener {
            // The button is toggled before the callback, so the listener receives the new state.
            it.isSelected = !it.isSelected
            bannerActionListener.onBannerButtonClick(it.isSelected)
        }
    }

    fun setExtraIngredient(ingredient: Ingredient) {
        widgetIngredient = ingredient

        setBannerText(BKApplication.getStringResource(R.string.widget_extra_banner_ingredient_extra, ingredient.name))
        // Depends on widgetIngredient having been assigned just above.
        setPriceOnButton()
    }

    fun setBannerType(@WidgetBannerType bannerType: Int) {
        // A value other than the two constants leaves bannerColor and textColor as they were, and
        // the lines below re-apply them.
        when(bannerType) {
            TYPE_EXTRAS_INGREDIENT -> {
                bannerColor = R.color.yellow_orange
                textColor = R.color.brown_grey

                bannerBtn.setTextColor(BKApplication.getColorResourceCompat(R.color.brown_grey))
            }
            TYPE_EXTRAS_SALSA -> {
                bannerColor = R.color.rouge
                textColor = R.color.background_main

                bannerBtn.setTextColor(BKApplication.getColorResourceCompat(R.color.rouge))
                // Only the sauce preset changes the button background. The ingredient preset
                // leaves whatever background the button already has.
                findViewById<Button>(R.id.btnBanner).background = BKApplication.getDrawableResource(R.drawable.background_rounded_fill_white)
            }
        }

        root.background.setColorFilter(BKApplication.getColorResourceCompat(bannerColor), PorterDuff.Mode.MULTIPLY)
        bannerText.setTextColor(BKApplication.getColorResourceCompat(textColor))
    }

    fun setBannerText(@StringRes text: Int) {
        bannerText.setText(text)
    }

    fun setButtonText(@StringRes text: Int) {
        bannerBtn.setText(text)
    }

    /**
     * Returns the label currently shown, whichever setter put it there.
     */
    fun getButtonText() = bannerBtn.text.toString()

    private fun setBannerText(text: String) {
        bannerText.text = text
    }

    /**
     * Selected flag, label and text colour are set together, so the button's look matches its
     * state.
     */
    private fun setButtonState(selected: Boolean, text: String, @ColorRes color: Int) {
        bannerBtn.isSelected = selected
        bannerBtn.text = text
        bannerBtn.setTextColor(BKApplication.getColorResourceCompat(color))
    }

    private fun setPriceOnButton() {
        // Each selected modifier overwrites the button, so when several are selected the last one
        // in the list decides. For example, [WITHOUT selected, another selected] ends in the
        // selected remove state. With none selected, the button keeps its previous state.
        widgetIngredient.modifiers.forEach {
            if(it.selected) {
                when (it.keyName) {
                    // A selected WITHOUT modifier makes the button unselected and offers the extra
                    // with the ingredient's price. Any other selected modifier shows the remove
                    // label in the selected state.
                    ModifierType.WITHOUT ->  {
                        setButtonState(false, BKApplication.getStringResource(R.string.widget_ingredient_button_add_format, widgetIngredient.price), R.color.brown_grey)
                    }
                    else -> {
                        setButtonState(true, BKApplication.getStringResource(R.string.widget_ingredient_button_remove), R.color.background_main)
                    }
                }
            }
        }
    }

    /**
     * Receives the button's selected state after each tap.
     */
    interface BannerActionListener {
        fun onBannerButtonClick(isSelected: Boolean)
    }

    companion object {

        //Tipos de banners especializados para WidgetBannerExtra
        const val TYPE_EXTRAS_INGREDIENT = 0x00
        const val TYPE_EXTRAS_SALSA = 0x01

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(TYPE_EXTRAS_INGREDIENT, TYPE_EXTRAS_SALSA)
        annotation class WidgetBannerType
    }
}
