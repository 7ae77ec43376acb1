/*
 * A bottom sheet dialog that lists the ingredients passed to newInstance. The list travels through
 * the fragment arguments, so it outlives recreation of the fragment. onCreateView inflates the
 * layout and keeps the binding. onViewCreated creates the adapter, fills it from the arguments and
 * attaches it to the recycler. onDestroyView clears the binding.
 */
package es.welnonix.android.presentation.main.menu.product_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.databinding.BottomSheetInfoIngredientsBinding
import es.welnonix.android.domain.model.belrabex.Ingredient

class InfoIngredientsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: BottomSheetInfoIngredientsBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var infoIngredientsAdapter: InfoIngredientsAdapter

    companion object {
        fun newInstance(ingredients: List<Ingredient>): InfoIngredientsBottomSheet {
            val fragment = InfoIngredientsBottomSheet()
            val args = Bundle()
            // The list is copied into an ArrayList for the bundle. This key must match the one
            // read in onViewCreated.
            args.putParcelableArrayList("ARG_INFO_INGREDIENTS", ArrayList(ingredients))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetInfoIngredientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.infoIngredientsAdapter = InfoIngredientsAdapter()
        // If the fragment has no arguments, the adapter keeps its empty list.
        arguments?.let { bundle ->
            val ingredientItems = bundle.getSerializable("ARG_INFO_INGREDIENTS") as List<Ingredient>
            infoIngredientsAdapter.ingredients = ingredientItems
        }
        val recyclerIngredients = binding.recyclerIngredients
        recyclerIngredients.adapter = infoIngredientsAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
