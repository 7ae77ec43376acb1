/*
 * A bottom sheet dialog that lists nutrition entries. newInstance stores the list in the fragment
 * arguments, so it survives recreation. onCreateView inflates the layout and keeps the binding.
 * onViewCreated creates the adapter, loads the list from the arguments and attaches the adapter to
 * the recycler. onDestroyView releases the binding.
 */
package es.welnonix.android.presentation.main.menu.product_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.databinding.BottomSheetInfoNutritionBinding
import es.welnonix.android.domain.model.belrabex.Nutrition

class InfoNutritionalValuesBottomSheet : BottomSheetDialogFragment() {

    /**
     * Exists only while the view exists: set in onCreateView and nulled in onDestroyView.
     */
    private var _binding: BottomSheetInfoNutritionBinding? = null

    /**
     * Throws if accessed outside that window, such as after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var infoNutritionalValuesAdapter: InfoNutritionalValuesAdapter

    companion object {
        fun newInstance(nutritions: List<Nutrition>): InfoNutritionalValuesBottomSheet {
            val fragment = InfoNutritionalValuesBottomSheet()
            val args = Bundle()
            // The list is copied into an ArrayList so it can be stored in the bundle. This key and
            // the one read in onViewCreated must change together.
            args.putSerializable("ARG_INFO_ALLERGENS", ArrayList(nutritions))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetInfoNutritionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.infoNutritionalValuesAdapter = InfoNutritionalValuesAdapter()
        // The read uses the same key that newInstance wrote. Without arguments, the adapter keeps
        // its empty list.
        arguments?.let { bundle ->
            val nutritionItems = bundle.getSerializable("ARG_INFO_ALLERGENS") as List<Nutrition>
            infoNutritionalValuesAdapter.nutritions = nutritionItems
        }
        val recyclerNutritions = binding.recyclerNutritions
        // The adapter gets its data before it is attached, so the first layout already shows the
        // full list.
        recyclerNutritions.adapter = infoNutritionalValuesAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
