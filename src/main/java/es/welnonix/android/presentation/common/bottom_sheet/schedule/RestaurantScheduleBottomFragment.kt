/*
 * Shows a restaurant's opening schedule as a vertical list in a Material bottom sheet dialog. The
 * caller must put a parcelable list of RestaurantScheduleDay under the key
 * "RESTAURANT_SCHEDULE_LIST" in the fragment arguments before showing it. onViewCreated reads that
 * list and, only if it is present, builds the adapter and fills the recycler.
 */
package es.welnonix.android.presentation.common.bottom_sheet.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.databinding.BottomSheetRestaurantScheduleBinding
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.presentation.services.adapters.RestaurantScheduleAdapter

class RestaurantScheduleBottomFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "restaurant_schedule_dialog_fragment"
    }

    private var _binding: BottomSheetRestaurantScheduleBinding? = null
    private val binding get() = _binding!!

    private lateinit var scheduleDaysAdapter: RestaurantScheduleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetRestaurantScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is a literal with no matching constant here, so the caller must use exactly this
        // string.
        val receivedScheduleList =
            arguments?.getParcelableArrayList<RestaurantScheduleDay>("RESTAURANT_SCHEDULE_LIST")
        // Missing arguments or a missing list leave the recycler without an adapter, so the sheet
        // opens empty.
        receivedScheduleList?.let {
            initScheduleRecycler(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initScheduleRecycler(scheduleDays: List<RestaurantScheduleDay>) {
        // A new adapter is built each time the view is created, so a recreated view never reuses
        // one bound to a destroyed recycler.
        scheduleDaysAdapter = RestaurantScheduleAdapter(requireContext())
        binding.recyclerRestaurantSchedule.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerRestaurantSchedule.adapter = scheduleDaysAdapter
        // The list is handed over after the adapter is attached, so the recycler lays out rows
        // from this data.
        scheduleDaysAdapter.scheduleDays = scheduleDays

    }
}
