/*
 * Shows a product's ingredients as an extra-ingredient banner and two vertical lists, one for
 * extra and one for optional ingredients, with a link that opens a dialog to modify them.
 * setExtrasList keeps the full list and feeds filtered subsets to the two adapters.
 * setActionListener sends row and banner events to the caller and arms the link. The link reads
 * the stored list, so setExtrasList must run before it is tapped, or the lateinit access throws.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.presentation.menus.modify_ingredients.ModifyIngredientsDialog

class WidgetProductIngredients @JvmOverloads constructor(
    context: Context
) : LinearLayout(context){

    private val productIngredientsAdapter = ProductIngredientsAdapter(false)
    private val optionalIngredientsAdapter = OptionalIngredientAdapter(false, context)
    private val banner: WidgetBannerExtra
    private val widgetTitle: TextView
    private val recyclerOptionals: RecyclerView
    private val recyclerExtras: RecyclerView
    private val modifyIngredients: TextView

    /**
     * Replaced with a freshly built dialog on each tap of the modify link.
     */
    private lateinit var modifyIngredientsDialog: ModifyIngredientsDialog

    private lateinit var ingredients: List<Ingredient>

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_widget_product_ingredient, this, true)

        banner = this.findViewById(R.id.widgetBanner)
        banner.setBannerType(WidgetBannerExtra.TYPE_EXTRAS_INGREDIENT)

        widgetTitle = this.findViewById(R.id.textExtrasTitle)
        recyclerOptionals = this.findViewById(R.id.recyclerOptionals)
        recyclerExtras = this.findViewById(R.id.recyclerExtras)
        // Both lists get the same setup: fixed size, so adapter changes don't make the
        // RecyclerView resize itself; no overscroll glow; top-to-bottom order; and a divider
        // between rows.
        recyclerExtras.apply {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL,
                false)
            addItemDecoration(
                DividerItemDecoration(context,
                RecyclerView.VERTICAL)
            )
            adapter = productIngredientsAdapter
        }
        recyclerOptionals.apply {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL,
                false)
            addItemDecoration(
                DividerItemDecoration(context,
                RecyclerView.VERTICAL)
            )
            adapter = optionalIngredientsAdapter
        }
        modifyIngredients = this.findViewById(R.id.textModifyIngregients)
    }

    fun setWidgetTitle(title: Int) {
        widgetTitle.setText(title)
    }

    fun setWidgetTitle(title: String) {
        widgetTitle.text = title
    }

    fun setActionListener(fragmentManager: FragmentManager,
                          actionListener: ProductIngredientsAdapter.IngredientActionListener,
                          bannerActionListener: WidgetBannerExtra.BannerActionListener) {
        productIngredientsAdapter.actionListener = actionListener
        // The same listener object is shared by the extras adapter and the optional adapter.
        optionalIngredientsAdapter.actionListener = actionListener
        banner.setActionListener(bannerActionListener)

        modifyIngredients.setOnClickListener {
            // The dialog gets the list run through IngredientRules.deepCopyIngredients instead of
            // the stored list itself, and it is shown under the same tag on every tap.
            modifyIngredientsDialog = ModifyIngredientsDialog.newInstance(IngredientRules.deepCopyIngredients(ingredients))
            modifyIngredientsDialog.show(fragmentManager, "MODIFY_INGREDIENTS_DIALOG")
        }
    }

    fun setExtrasList(ingredients: List<Ingredient>) {
        this.ingredients = ingredients
        // A non-null result is shown in the banner, while null hides the banner with GONE so it
        // takes no space.
        val ingredient : Ingredient? = IngredientRules.hasBaconAndCheeseIngredient(ingredients)
        if (ingredient != null) {
            banner.setExtraIngredient(ingredient)
            banner.visibility = View.VISIBLE
        } else {
            banner.visibility = View.GONE
        }
        // A null filter result leaves the adapter's previous list in place.
        IngredientRules.filterExtraIngredientsForWidget(ingredients)?.let {
            productIngredientsAdapter.ingredients = it
        }
        IngredientRules.filterOptionalIngredientsForWidget(ingredients)?.let {
            // While the optional list is laying itself out, the new list is dropped rather than
            // deferred. Its rows keep the earlier data until the next setExtrasList call.
            if (!recyclerOptionals.isComputingLayout) {
                optionalIngredientsAdapter.ingredients = it
            }
        }
    }
}
