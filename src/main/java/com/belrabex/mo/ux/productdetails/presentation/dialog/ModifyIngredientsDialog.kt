/*
 * Shows a dialog listing the ingredients passed through its arguments and hands that list back to
 * its parent fragment when the user accepts. A caller builds it with newInstance, which stores the
 * list in the argument Bundle. onCreateView then binds the parent as the callback, reads the list
 * and gives it to the adapter, and onViewCreated wires the close and accept buttons. The list
 * returned on accept is the one read from the arguments and given to the adapter.
 */
package com.belrabex.mo.ux.productdetails.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.api.response.Option
import com.belrabex.mo.databinding.DialogModifyIngredientsMoBinding
import com.belrabex.mo.ux.productdetails.widget.ingredient.IngredientSelectionListener
import com.belrabex.mo.ux.productdetails.widget.ingredient.ProductIngredientsAdapter

class ModifyIngredientsDialog : DialogFragment(), IngredientSelectionListener {

    private var _binding: DialogModifyIngredientsMoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var parentCallback: ModifyIngredientsCallback? = null

    private val productIngredientsAdapter = ProductIngredientsAdapter(true)
    /**
     * Set only when arguments exist, so the accept button needs the dialog to have been built
     * through newInstance.
     */
    private lateinit var ingredients: ArrayList<Ingredient>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog style and theme in onCreate, which runs before the dialog window is
        // created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    /**
     * The selection events from the adapter are ignored here, as are the three listener methods
     * below.
     */
    override fun onDeselected(option: Option) {
        // no-op
    }

    override fun onUpdated(option: Option) {
        // no-op
    }

    override fun onSelected(option: Option) {
        // no-op
    }

    override fun onSelectionChanged() {
        // no-op
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            // The parent fragment must implement the callback; the exception is rethrown with the
            // parent's name so the message says which fragment lacks it.
            parentCallback = parentFragment as ModifyIngredientsCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(MobileOrderingModule.getFragmentName(parentFragment.toString()) + " must implement ModifyIngredientsCallback")
        }

        arguments?.let {
            // A missing key fails here with a NullPointerException.
            ingredients = it.getParcelableArrayList(ARG_MODIFY_INGREDIENTS)!!
            productIngredientsAdapter.ingredients = ingredients
        }

        productIngredientsAdapter.actionListener = this
        // attachToRoot is false because the fragment attaches the returned view itself.
        _binding = DialogModifyIngredientsMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageModifyIngredientsClose.setOnClickListener {
            dismiss()
        }

        with(binding.recyclerAllAvailableIngredients) {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )

            adapter = productIngredientsAdapter
        }

        with(binding.btnAcceptModifyIngredients) {
            setOnClickListener {
                // The safe call skips notifying the parent if no callback was bound, but the
                // dialog still closes.
                parentCallback?.updatedIngredients(ingredients)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    companion object {
        private const val ARG_MODIFY_INGREDIENTS = "ARG_MODIFY_INGREDIENTS"

        /**
         * Keeping the list in the arguments lets it be read again if the system recreates the
         * fragment.
         */
        fun newInstance(ingredients: ArrayList<Ingredient>): ModifyIngredientsDialog {
            return ModifyIngredientsDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_MODIFY_INGREDIENTS, ingredients)
                }
            }
        }
    }
}
