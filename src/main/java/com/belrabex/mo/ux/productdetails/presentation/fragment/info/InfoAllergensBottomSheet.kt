/*
 * Shows a bottom sheet listing allergens. newInstance puts the list into the fragment arguments,
 * and onViewCreated reads it back into a new InfoAllergensAdapter attached to the sheet's
 * RecyclerView. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrabex.mo.api.response.Allergen
import com.belrabex.mo.databinding.BottomSheetInfoAllergensMoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InfoAllergensBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetInfoAllergensMoBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var infoAllergensAdapter: InfoAllergensAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetInfoAllergensMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoAllergensAdapter = InfoAllergensAdapter()
        // Set arguments
        arguments?.let {
            // A missing key gives an empty list, and with no arguments at all the adapter keeps
            // its default empty list.
            infoAllergensAdapter.allergens = it.getParcelableArrayList(ARG_INFO_ALLERGENS) ?: emptyList()
        }
        binding.recyclerAllergens.adapter = infoAllergensAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here.
        _binding = null
    }

    companion object {
        private const val ARG_INFO_ALLERGENS = "ARG_INFO_ALLERGENS"

        fun newInstance(allergens: List<Allergen>): InfoAllergensBottomSheet {
            val fragment = InfoAllergensBottomSheet()

            val args = Bundle().apply {
                // Callers must pass a list that is an ArrayList at runtime; any other List type
                // makes this cast throw ClassCastException.
                putSerializable(ARG_INFO_ALLERGENS, allergens as ArrayList<Allergen>)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
