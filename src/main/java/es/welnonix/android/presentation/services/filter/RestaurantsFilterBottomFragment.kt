/*
 * Shows a bottom sheet of ServiceFacility filters taken from its arguments and, when Apply is
 * pressed, reports the adapter's current list to the parent fragment. The parent is looked up once
 * in onCreate and kept as a FilterActions callback. onViewCreated then builds the wrapping filter
 * list from the "RESTAURANT_FILTERS_LIST" argument and wires the Cancel and Apply buttons, both of
 * which dismiss the sheet. The view binding exists only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.services.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.welnonix.android.databinding.FragmentRestaurantsFilterBottomBinding
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.presentation.services.adapters.RestaurantFiltersAdapter

class RestaurantsFilterBottomFragment: BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws NullPointerException if
     * it is read outside that window.
     */
    private var _binding: FragmentRestaurantsFilterBottomBinding? = null
    private val binding get() = _binding!!

    private lateinit var filtersAdapter: RestaurantFiltersAdapter

    private var parentCallback: FilterActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Casting to the nullable type turns a missing parent into a null callback, so Apply
            // then only dismisses; a parent that exists but does not implement FilterActions fails
            // here with a more descriptive exception.
            parentCallback = parentFragment as FilterActions?
        } catch (e: ClassCastException) {
            throw ClassCastException(RestaurantsFilterBottomFragment::class.java.canonicalName + " must implement " + FilterActions::class.java.canonicalName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRestaurantsFilterBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the key is absent, no adapter is created and the list stays empty.
        arguments?.getParcelableArrayList<ServiceFacility>("RESTAURANT_FILTERS_LIST")?.let {
            initializeFiltersAdapter(it)
        }
        binding.buttonCancelFilter.setOnClickListener {
            dismiss()
        }
        binding.buttonApplyFilters.setOnClickListener {
            // Sends whatever list the adapter holds at the moment of the press, before the sheet
            // closes.
            parentCallback?.onApplyFiltersPressed(filtersAdapter.filters)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initializeFiltersAdapter(filters: List<ServiceFacility>) {
        // Flex box manager
        val flexBoxManager = FlexboxLayoutManager(context)
        // Row direction with wrapping and start justification lays the filters out left to right
        // and moves to a new line when a row is full.
        flexBoxManager.flexDirection = FlexDirection.ROW
        flexBoxManager.justifyContent = JustifyContent.FLEX_START
        flexBoxManager.flexWrap = FlexWrap.WRAP
        binding.filtersRecyclerView.layoutManager = flexBoxManager
        binding.filtersRecyclerView.setHasFixedSize(true)

        // The filter sheet builds its adapter with true, while the detail sheet passes false.
        filtersAdapter = RestaurantFiltersAdapter(requireContext(), true)
        binding.filtersRecyclerView.adapter = filtersAdapter
        filtersAdapter.filters = filters
    }
}
