/*
 * Shows a bottom sheet listing ingredients. newInstance copies the list into the fragment
 * arguments, and onViewCreated reads it back under the same key into a new InfoIngredientsAdapter
 * on the sheet's RecyclerView. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.databinding.BottomSheetInfoIngredientsMoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InfoIngredientsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetInfoIngredientsMoBinding? = null
    /**
     * Throws if it is read outside the window where the view exists, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private lateinit var infoIngredientsAdapter: InfoIngredientsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetInfoIngredientsMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoIngredientsAdapter = InfoIngredientsAdapter()
        // Set arguments
        arguments?.let {
            // A missing key gives an empty list, and with no arguments at all the adapter keeps
            // its default empty list.
            infoIngredientsAdapter.ingredients = it.getParcelableArrayList(ARG_INFO_INGREDIENTS) ?: emptyList()
        }
        binding.recyclerIngredients.adapter = infoIngredientsAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here.
        _binding = null
    }

    companion object {
        private const val ARG_INFO_INGREDIENTS = "ARG_INFO_INGREDIENTS"

        fun newInstance(ingredients: List<Ingredient>): InfoIngredientsBottomSheet {
            val fragment = InfoIngredientsBottomSheet()

            val args = Bundle().apply {
                // Copying into a new ArrayList lets callers pass any List type, and later changes
                // to the caller's list do not change the arguments.
                putParcelableArrayList(ARG_INFO_INGREDIENTS, ArrayList(ingredients))
            }
            fragment.arguments = args
            return fragment
        }
    }
}
