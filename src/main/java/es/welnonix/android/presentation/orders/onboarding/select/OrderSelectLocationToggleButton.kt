/*
 * A selectable card that stands for one order location option. On construction it inflates its
 * layout, reads icon, title, subtitle and, for DETAILS mode, description bullets from XML
 * attributes. After that, buttonState and the selected flag together decide what is visible. The
 * separator, content area and the one panel that matches the state show only while the view is
 * selected. The action button shows only when selected, and each state resets the button's enabled
 * flag and label before applying its own.
 */
package es.welnonix.android.presentation.orders.onboarding.select

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemPlaceToggleButtonBinding
import es.welnonix.android.provider.RemoteValuesProvider
import es.welnonix.android.util.changeFontForWord
import es.welnonix.android.util.setVisibleIf

class OrderSelectLocationToggleButton(
        context: Context,
        attributes: AttributeSet
) : LinearLayout(context, attributes) {

    /**
     * In DEFAULT the expanded area is hidden. Each other state shows exactly one of description,
     * error or location-required, and only while selected.
     */
    enum class OrderSelectLocationToggleStates {
        DEFAULT, DETAILS, ERROR, LOCATION_REQUIRED
    }

    private var _binding: ItemPlaceToggleButtonBinding? = null
    /**
     * This throws if used before init has inflated the layout.
     */
    val binding get() = _binding!!

    /**
     * Every assignment re-renders, even when the value is unchanged.
     */
    var buttonState: OrderSelectLocationToggleStates = OrderSelectLocationToggleStates.DEFAULT
        set(value) {
            field = value
            updateButtonState(value)
        }

    private fun updateButtonState(value: OrderSelectLocationToggleStates) {
        // These resets run first so that a previous state does not leak through. For example,
        // going from ERROR to DETAILS turns the disabled button back on, and going from
        // LOCATION_REQUIRED to another state restores the default label.
        binding.buttonToggleSelect.isEnabled = true
        binding.buttonToggleSelect.text = context.resources.getString(R.string.orders_onboarding_toggle_button)
        when (value) {
            OrderSelectLocationToggleStates.DEFAULT -> setVisibleIf(
                listOf(
                    binding.viewToggleSeparator,
                    binding.containerContent
                ), false
            )
            // The description follows isSelected, while the other two panels are always hidden, so
            // an unselected DETAILS card shows no expanded content.
            OrderSelectLocationToggleStates.DETAILS -> {
                setVisibleIf(
                    listOf(
                        binding.viewToggleSeparator,
                        binding.containerContent,
                        binding.containerDescription
                    ), isSelected
                )
                setVisibleIf(
                    listOf(binding.containerError, binding.containerLocationRequired),
                    false
                )
            }
            OrderSelectLocationToggleStates.ERROR -> {
                // Only ERROR disables the action button.
                binding.buttonToggleSelect.isEnabled = false
                setVisibleIf(
                    listOf(
                        binding.viewToggleSeparator,
                        binding.containerContent,
                        binding.containerError
                    ), isSelected
                )
                setVisibleIf(
                    listOf(binding.containerLocationRequired, binding.containerDescription),
                    false
                )
            }
            OrderSelectLocationToggleStates.LOCATION_REQUIRED -> {
                binding.buttonToggleSelect.text =
                    context.resources.getString(R.string.orders_onboarding_restaurants_location_error_button)
                setVisibleIf(
                    listOf(
                        binding.viewToggleSeparator,
                        binding.containerContent,
                        binding.containerLocationRequired
                    ), isSelected
                )
                setVisibleIf(
                    listOf(binding.containerError, binding.containerDescription),
                    false
                )
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // For DEFAULT this hides the content even when selected. For other states
        // updateButtonState then sets the same views again from isSelected.
        setVisibleIf(
            listOf(binding.viewToggleSeparator, binding.containerContent),
            selected && buttonState != OrderSelectLocationToggleStates.DEFAULT
        )
        updateButtonState(buttonState)
        // The action button is tied to selection alone, whatever the state.
        binding.buttonToggleSelect.setVisibleIf(selected)
    }

    fun enableFreeCrownsBanner(value: Boolean) {
        binding.containerMOFreeCrowns.setVisibleIf(value)
        if (value) {
            // The remote crowns value is converted to Int for the format string, so any fractional
            // part is dropped.
            binding.textViewFreeCrowns.text = context.resources.getString(
                    R.string.mo_order_free_crowns,
                    RemoteValuesProvider.getDefault().getOrderMOFreeCrownsNumber().toInt())
        }
    }

    init {
        // Zero is passed for both the default style attribute and the default style resource, so
        // only values set on the XML tag or the theme apply.
        val array = context.theme
                .obtainStyledAttributes(
                        attributes,
                        R.styleable.OrderLocationToggleButton,
                        0, 0
                )
        try {
            // Inflation must come before initializeViews, because setting buttonState there
            // touches binding; recycle in finally runs even if inflation throws.
            _binding = ItemPlaceToggleButtonBinding.inflate(LayoutInflater.from(context), this)
            orientation = VERTICAL
            initializeViews(array)
        } finally {
            array.recycle()
        }
    }

    // Indices below are positions within the OrderLocationToggleButton styleable
    private fun initializeViews(typedArray: TypedArray) {

        // When the attribute is missing, the delivery icon is used.
        val toggleDrawable = typedArray.getDrawable(R.styleable.OrderLocationToggleButton_toggleIcon)
                ?: BKApplication.getDrawableResourceCompat(R.drawable.ic_delivery_white)
        val inDetails = typedArray.getBoolean(R.styleable.OrderLocationToggleButton_toggleDetails, false)
        // XML can only switch the card to DETAILS; otherwise it stays DEFAULT, and the setter
        // applies the current isSelected right away.
        if (inDetails) buttonState = OrderSelectLocationToggleStates.DETAILS

        val imageViewToggleIcon: ImageView = findViewById(R.id.imageViewToggleIcon)
        val textViewToggleTitle: TextView = findViewById(R.id.textViewToggleTitle)
        val textViewToggleSubtitle: TextView = findViewById(R.id.textViewToggleSubtitle)

        imageViewToggleIcon.setImageDrawable(toggleDrawable)
        textViewToggleTitle.text =
                typedArray.getString(R.styleable.OrderLocationToggleButton_toggleTitle) ?: ""
        textViewToggleSubtitle.text =
                typedArray.getString(R.styleable.OrderLocationToggleButton_toggleSubtitle) ?: ""

        // Description texts are read only in DETAILS mode, since the TypedArray is recycled once
        // init finishes.
        if (buttonState == OrderSelectLocationToggleStates.DETAILS) {
            showToggleDescription(typedArray)
        }
    }

    private fun showToggleDescription(typedArray: TypedArray) {
        binding.apply {
            textViewToggleDescriptionTitle.text =
                typedArray.getString(R.styleable.OrderLocationToggleButton_toggleDescriptionTitle) ?: ""

            // If the font cannot be loaded, run is skipped and none of the three bullets gets its
            // text.
            ResourcesCompat.getFont(context, R.font.flame_sans_regular)?.run {

                updateToggleBullet(
                    textViewToggleDescriptionBulletOne,
                    typedArray.getString(R.styleable.OrderLocationToggleButton_toggleBulletOne) ?: "",
                    typedArray.getString(R.styleable.OrderLocationToggleButton_toggleBulletOneBold) ?: "",
                    this
                )

                updateToggleBullet(
                    textViewToggleDescriptionBulletTwo,
                    typedArray.getString(R.styleable.OrderLocationToggleButton_toggleBulletTwo) ?: "",
                    typedArray.getString(R.styleable.OrderLocationToggleButton_toggleBulletTwoBold) ?: "",
                    this
                )

                updateToggleBullet(
                    textViewToggleDescriptionBulletThree,
                    typedArray.getString(R.styleable.OrderLocationToggleButton_toggleBulletThree) ?: "",
                    typedArray.getString(R.styleable.OrderLocationToggleButton_toggleBulletThreeBold) ?: "",
                    this
                )
            }
        }
    }

    private fun updateToggleBullet(
        bulletTextView: TextView,
        text: String, sansWord: String, sansTypeface: Typeface
    ) {
        // The plain text is set first so that the font change has text to act on; the word passed
        // is whatever the bold attribute held, or "" if it was absent.
        bulletTextView.text = text
        bulletTextView.changeFontForWord(sansWord, sansTypeface)
    }
}
