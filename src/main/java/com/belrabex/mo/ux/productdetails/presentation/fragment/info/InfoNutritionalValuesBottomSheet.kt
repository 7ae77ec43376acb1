/*
 * Shows a bottom sheet of nutritional values. newInstance stores the list in the fragment
 * arguments, and onViewCreated reads it back into a new InfoNutritionalValuesAdapter on the
 * sheet's RecyclerView. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrabex.mo.api.response.NutritionalValue
import com.belrabex.mo.databinding.BottomSheetInfoNutritionMoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InfoNutritionalValuesBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetInfoNutritionMoBinding? = null
    private val binding get() = _binding!!

    private lateinit var infoNutritionalValuesAdapter: InfoNutritionalValuesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetInfoNutritionMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoNutritionalValuesAdapter = InfoNutritionalValuesAdapter()
        // Set arguments
        arguments?.let {
            // toList copies the list read from the arguments into a new list for the adapter, and
            // a missing key falls back to an empty list.
            infoNutritionalValuesAdapter.nutritions = it.getParcelableArrayList<NutritionalValue>(ARG_INFO_ALLERGENS)?.toList() ?: emptyList()
        }
        binding.recyclerNutritions.adapter = infoNutritionalValuesAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding because the fragment can outlive its view.
        _binding = null
    }

    companion object {
        /**
         * The key is private to this class, so it only has to match between newInstance and
         * onViewCreated here.
         */
        private const val ARG_INFO_ALLERGENS = "ARG_INFO_ALLERGENS"

        fun newInstance(nutritions: List<NutritionalValue>): InfoNutritionalValuesBottomSheet {
            val fragment = InfoNutritionalValuesBottomSheet()

            val args = Bundle().apply {
                // Callers must pass a list that is an ArrayList at runtime; any other List type
                // makes this cast throw ClassCastException.
                putSerializable(ARG_INFO_ALLERGENS, nutritions as ArrayList<NutritionalValue>)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
