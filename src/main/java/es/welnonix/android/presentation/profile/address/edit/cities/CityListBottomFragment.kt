/*
 * Shows a bottom sheet that lists cities and has a search box. Typing passes the text to
 * CityListVM.searchCity. The state observer then fills the adapter or shows the error message.
 * Tapping a row hands that city to the selection callback and closes the sheet. The callback comes
 * from newInstance or, failing that, from the parent fragment.
 */
package es.welnonix.android.presentation.profile.address.edit.cities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.base.interfaces.ClickListener
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.databinding.FragmentCityListBinding
import es.welnonix.android.domain.model.homeria.City
import es.welnonix.android.presentation.common.bottom_sheet.address.CitySelectedCallback
import es.welnonix.android.util.onTextChanged

/**
 * A tag that callers can use when showing or finding this sheet.
 */
const val CITY_TAG = "cityListFragmentTag"
/**
 * The selection callback arrives through newInstance and receives the chosen city before the
 * sheet closes.
 */
class CityListBottomFragment
    : AbstractBottomSheetView<CityListVM>(), ClickListener<City> {

       companion object {
           /**
            * The callback is stored in a field, not in the fragment's arguments.
            */
           fun newInstance(citySelectedCallback: CitySelectedCallback) : CityListBottomFragment = CityListBottomFragment().apply { this.citySelectedCallback = citySelectedCallback }
       }

    private var citySelectedCallback: CitySelectedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has no callback set; the fragment that shows it takes its place.
        citySelectedCallback = citySelectedCallback ?: parentFragment as CitySelectedCallback?
    }

    private var _binding: FragmentCityListBinding? = null
    // The binding is only valid between onCreateView and onDestroyView; using it outside that
    // window throws.
    private val binding get() = _binding!!
    private lateinit var adapter : CityListAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_city_list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCityListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeAdapter()
        binding.searchCity.onTextChanged {
            viewModel.searchCity(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            // On error the current list is kept and only the message is shown.
            if (!it.isError) {
                adapter.setCities(it.cities)
            } else {
                showGenericError(it.errorMessage)
            }
        }
    }

    override fun initViewModel() {
        // The default factory can build CityListVM because every one of its constructor parameters
        // has a default. The view model is scoped to this sheet.
        viewModel = ViewModelProvider(this).get(CityListVM::class.java)
    }

    private fun initializeAdapter() {
        adapter = CityListAdapter(this)
        binding.rvCityList.adapter = adapter
    }

    override fun onClick(payload: City) {
        // The callback runs before dismiss. With no callback, the sheet just closes.
        citySelectedCallback?.onCitySelected(payload)
        dismiss()
    }

}
