/*
 * Compound view showing a titled list of summary ingredients under a banner, with a link that
 * opens a dialog for editing the full ingredient set. The constructor inflates the layout into
 * itself, wires the RecyclerView to a ProductIngredientsAdapter and registers the modify click
 * handler with the given FragmentManager. setExtrasList keeps two lists apart: the full list is
 * copied into fullIngredients for the dialog, while only the summary list is displayed. The
 * selection listener set here goes to the adapter and from there to each ingredient row.
 */
package com.belrabex.mo.ux.productdetails.widget.ingredient

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.databinding.LayoutWidgetProductIngredientMoBinding
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.productdetails.presentation.dialog.ModifyIngredientsDialog
import com.belrabex.mo.ux.productdetails.widget.WidgetBannerExtra

class WidgetIngredientList(context: Context, fragmentManager: FragmentManager) :
    LinearLayout(context) {
    /**
     * Owned copy of the full list, cleared and refilled by setExtrasList and read only when the
     * modify dialog opens, so the dialog gets the most recent list.
     */
    private val fullIngredients: ArrayList<Ingredient> = arrayListOf()

    private var _binding: LayoutWidgetProductIngredientMoBinding? = null
    /**
     * Throws if read before _binding is assigned; init assigns it first, so later members can use
     * it.
     */
    val binding: LayoutWidgetProductIngredientMoBinding
        get() = _binding!!

    private val banner: WidgetBannerExtra
    private val recyclerExtras: RecyclerView
    private val widgetTitle: TextView
    private val modifyIngredients: TextView

    /**
     * Declared above init, so it is created before init runs and can be handed to the RecyclerView
     * there.
     */
    private var productIngredientsAdapter: ProductIngredientsAdapter = ProductIngredientsAdapter(
        false
    )

    init {
        // Passing true attaches the inflated layout as a child of this LinearLayout.
        _binding = LayoutWidgetProductIngredientMoBinding.inflate(LayoutInflater.from(context), this, true)

        banner = binding.widgetBanner.apply {
            setBannerType(WidgetBannerExtra.TYPE_EXTRAS_INGREDIENT)
        }
        widgetTitle = binding.textExtrasTitle

        recyclerExtras = binding.recyclerExtras.apply {
            // Tells RecyclerView that adapter changes don't alter its own size, so updates skip a
            // full relayout.
            setHasFixedSize(true)
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
            adapter = productIngredientsAdapter
        }
        // This reaches the same view as binding.textModifyIngregients; the !! throws if the layout
        // lacks that id.
        modifyIngredients = findViewById<TextView>(R.id.textModifyIngregients)!!

        // Runs last so that binding and every view it touches are ready.
        attachListeners(fragmentManager)
    }

    /**
     * title is a string resource id.
     */
    fun setWidgetTitle(title: Int) {
        widgetTitle.setText(title)
    }

    fun setWidgetTitle(title: String) {
        widgetTitle.text = title
    }

    fun setBannerActionListener(bannerActionListener: WidgetBannerExtra.BannerActionListener) {
        banner.setActionListener(bannerActionListener)
    }

    /**
     * Rows already bound keep their old listener until they are rebound, because the adapter hands
     * the listener over at bind time.
     */
    fun setIngredientActionListener(actionListener: IngredientSelectionListener) {
        productIngredientsAdapter.actionListener = actionListener
    }

    fun setExtrasList(
        fullIngredients: List<Ingredient>,
        summaryIngredients: List<Ingredient>
    ) {
        this.fullIngredients.clear()
        this.fullIngredients.addAll(fullIngredients)

        // Assigning goes through the adapter's setter, which diffs against the previous summary
        // list.
        productIngredientsAdapter.ingredients = summaryIngredients
    }

    private fun attachListeners(fragmentManager: FragmentManager) {
        binding.textModifyIngregients.setOnSafeClickListener {
            // A new ArrayList is passed, so later changes to fullIngredients don't alter the
            // dialog's list, although the Ingredient objects themselves are shared.
            ModifyIngredientsDialog.newInstance(ArrayList(fullIngredients))
                .show(fragmentManager, "MODIFY_INGREDIENTS_DIALOG")
        }
    }
}
