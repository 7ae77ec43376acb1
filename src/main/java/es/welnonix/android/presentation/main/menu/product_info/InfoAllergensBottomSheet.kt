/*
 * A bottom sheet dialog that lists allergens. newInstance packs the list into the fragment
 * arguments, and onCreateView inflates the layout and keeps its binding. onViewCreated builds a
 * fresh adapter, reads the list back from the arguments and attaches the adapter to the recycler.
 * onDestroyView then drops the binding. Because the list lives in the arguments rather than in a
 * field, it is still there when the system recreates the fragment.
 */
package es.welnonix.android.presentation.main.menu.product_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.databinding.BottomSheetInfoAllergensBinding
import es.welnonix.android.domain.model.belrabex.Allergen

class InfoAllergensBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not hold the view
     * tree after the view is gone.
     */
    private var _binding: BottomSheetInfoAllergensBinding? = null

    /**
     * Throws if read outside that window, for example after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var infoAllergensAdapter: InfoAllergensAdapter

    companion object {
        fun newInstance(allergens: List<Allergen>): InfoAllergensBottomSheet {
            val fragment = InfoAllergensBottomSheet()
            val args = Bundle()
            // The list is copied into an ArrayList so it can be stored in the bundle. The key must
            // match the one read in onViewCreated.
            args.putSerializable("ARG_INFO_ALLERGENS", ArrayList(allergens))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetInfoAllergensBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.infoAllergensAdapter = InfoAllergensAdapter()
        // With no arguments the adapter keeps its empty default list and the sheet shows no rows.
        arguments?.let { bundle ->
            val allergenItems = bundle.getSerializable("ARG_INFO_ALLERGENS") as List<Allergen>
            infoAllergensAdapter.allergens = allergenItems
        }
        val recyclerAllergens = binding.recyclerAllergens
        recyclerAllergens.adapter = infoAllergensAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
