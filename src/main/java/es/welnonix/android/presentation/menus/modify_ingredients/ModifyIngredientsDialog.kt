/*
 * Shows a full-screen dialog for editing a product's ingredients and returns the edited list to
 * its parent fragment. newInstance puts the list in the arguments. onCreateView requires the
 * parent to implement ModifyIngredientsCallback, keeps the full list, and gives the adapter a
 * filtered copy of it. The adapter's callbacks change entries of the kept list through
 * IngredientRules or by setting quantity directly, then refresh the adapter. Accept passes the
 * whole kept list back.
 */
package es.welnonix.android.presentation.menus.modify_ingredients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.databinding.DialogModifyIngredientsBinding
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.presentation.menus.widget.ProductIngredientsAdapter
import es.welnonix.android.util.mappers.menu.ModifierType

class ModifyIngredientsDialog : DialogFragment(), ProductIngredientsAdapter.IngredientActionListener {

    private var _binding: DialogModifyIngredientsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private val productIngredientsAdapter : ProductIngredientsAdapter = ProductIngredientsAdapter(true)

    /**
     * Set only when the dialog is built with an ingredient argument. Without one, accepting or any
     * toggle throws because the property was never initialized.
     */
    private lateinit var ingredients : ArrayList<Ingredient>
    private var parentCallback : ModifyIngredientsCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            parentCallback = parentFragment as ModifyIngredientsCallback
        } catch (e: ClassCastException) {
            // The failed cast is rethrown with a message that names the parent fragment, so the
            // missing interface is easy to spot.
            throw ClassCastException("${BKApplication.getFragmentName(parentFragment.toString())} must implement ModifyIngredientsCallback")
        }
        arguments?.let { arguments ->
            val ingredientsListArg = arguments.getParcelableArrayList<Ingredient>("ARG_MODIFY_INGREDIENTS")
            ingredientsListArg?.let {
                ingredients = it
                // The adapter shows only what the filter keeps, or nothing if it returns null. The
                // kept list still holds every ingredient.
                productIngredientsAdapter.ingredients = IngredientRules.filterIngredientsForModifyDialog(it) ?: emptyList()
            }
        }

        productIngredientsAdapter.actionListener = this
        _binding = DialogModifyIngredientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageModifyIngredientsClose.setOnClickListener { dismiss() }

        with(binding.recyclerAllAvailableIngredients) {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = productIngredientsAdapter
        }

        binding.btnAcceptModifyIngredients.setOnClickListener {
            // Sends the unfiltered list, including ingredients that were never displayed.
            parentCallback?.updatedIngredients(ingredients = ingredients)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view from being held by the fragment.
        _binding = null
    }

    companion object {

        fun newInstance(ingredients: ArrayList<Ingredient>): ModifyIngredientsDialog {
            val dialogFragment = ModifyIngredientsDialog()
            val args = Bundle()
            args.putParcelableArrayList("ARG_MODIFY_INGREDIENTS", ingredients)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    // ProductIngredientsAdapter callbacks.

    override fun toggleBaconAndCheese(selected: Boolean) {
        // Always acts on the first ingredient, whatever was tapped, so the list must not be empty.
        // Selected gives EXTRAPRICE with quantity 1; unselected gives WITHOUT with quantity 0.
        if (selected) {
            IngredientRules.setModifierAsSelected(ingredients[0], ModifierType.EXTRAPRICE)
            // Selected means we have 1 quantity.
            ingredients[0].quantity = 1
        } else {
            IngredientRules.setModifierAsSelected(ingredients[0], ModifierType.WITHOUT)
            // Unselected means we have 0 quantity.
            ingredients[0].quantity = 0
        }
        productIngredientsAdapter.notifyDataSetChanged()
    }

    // Only ingredients that offer a WITHOUT modifier can be toggled.
    override fun toggleWithOrWithout(ingredientId: Int, selected: Boolean) {
        loopIngredients(ingredientId) {
            if (it.modifiers.any{ it.keyName == ModifierType.WITHOUT }) {
                // Selected means the normal EQUAL amount and unselected means WITHOUT. Quantity is
                // reset to 0 in both cases.
                if (selected) IngredientRules.setModifierAsSelected(it, ModifierType.EQUAL)
                else IngredientRules.setModifierAsSelected(it, ModifierType.WITHOUT)
                it.quantity = 0
            }
        }
    }

    override fun toggleExtra(ingredientId: Int, selected: Boolean) {
        loopIngredients(ingredientId) {
            IngredientRules.setExtraAsSelected(it, selected)
        }
    }

    override fun incrementQuantity(ingredientId: Int) {
        loopIngredients(ingredientId) {
            // The ceiling passed for increments is 3.
            IngredientRules.limitIngredientQuantityMax(ingredient = it, maxQuantity = 3)
        }
    }

    override fun decrementQuantity(ingredientId: Int) {
        loopIngredients(ingredientId) {
            IngredientRules.limitIngredientQuantityMin(ingredient = it, minQuantity = 0)
        }
    }

    override fun removeOptional(ingredientId: Int) {
        loopIngredients(ingredientId) {
            // Uses the same lower bound of 0 as a decrement.
            IngredientRules.limitIngredientQuantityMin(ingredient = it, minQuantity = 0)
        }
    }

    // Helpers

    private fun loopIngredients(ingredientId: Int, action: (ingredient: Ingredient) -> Unit) {
        // The loop does not stop at the first match: every ingredient with that id is acted on,
        // and the adapter refreshes once per match. An unknown id changes nothing and triggers no
        // refresh.
        for (ingredient in ingredients) {
            if (ingredient.id == ingredientId) {
                action(ingredient)
                productIngredientsAdapter.notifyDataSetChanged()
            }
        }
    }
}
