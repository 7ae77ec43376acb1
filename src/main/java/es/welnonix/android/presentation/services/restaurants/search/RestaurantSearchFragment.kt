/*
 * Shows a searchable list of restaurants. Each change to the search field's text goes to the view
 * model, and the fragment observes the view model's state to refill the adapter. A tap on a
 * restaurant navigates to the map screen with the chosen id, and a tap on a location opens an
 * address dialog. The binding is valid only between onCreateView and onDestroyView.
 * restaurantsAdapter stays null until initRecyclerView runs, so the observer's safe call skips any
 * list that arrives before then.
 */
package es.welnonix.android.presentation.services.restaurants.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentServicesRestaurantSearchBinding
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.orders.onboarding.location.AddressLocationFragment
import es.welnonix.android.presentation.services.adapters.RestaurantSearchAdapter
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.onTextChanged

class RestaurantSearchFragment : AbstractFragmentView<RestaurantSearchVM>(), RestaurantSearchAdapter.ClickListener{
    private var _binding: FragmentServicesRestaurantSearchBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private var restaurantsAdapter: RestaurantSearchAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_services_restaurant_search

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RestaurantSearchVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let {
            it.title = getString(R.string.services_restaurant_title_generic)
        }
        // Inflating with attachToParent false leaves it to the fragment manager to add the
        // returned root to the container.
        _binding = FragmentServicesRestaurantSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenEvent("servicios", "buscar restaurantes")

        initRecyclerView()

        //SEARCH
        binding.editSearchRestaurants.onTextChanged { newText ->
            viewModel.updateRestaurantsQuery(newText)
        }
    }

    override fun bindViewState() {
        // The fragment itself is the lifecycle owner here, not its view, so updates can arrive
        // while _binding is null; the handler touches only the adapter.
        viewModel.viewState.observe(this) {
            // An error shows a message and leaves the current list untouched.
            if (it.isError)
                showGenericError(it.errorMessage)
            else {
                // The initial state has a null list, so nothing is pushed until the first list
                // arrives.
                it.restaurants?.let { restaurants ->
                    restaurantsAdapter?.setStoresList(restaurants)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so the binding is still valid when focus is cleared
        // and the keyboard is hidden on leaving the screen.
        binding.editSearchRestaurants.clearFocus()
        KeyboardUtils.hideSoftKeyboard(requireContext(), requireView())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it from holding
        // destroyed views.
        _binding = null
    }

    override fun onRestaurantClicked(id: Int, clickType: String) {
        val bundle = Bundle().also {
            it.putInt("RESTAURANT_SELECTED_ID", id)
            it.putString("click_type", clickType)
            it.putString("restaurant_clicked", "restaurant_clicked")
        }

        // Solo navega si este fragmento es el destino actual
        val currentDestination = findNavController().currentDestination
        // Two quick taps could fire twice; after the first navigation the action no longer exists
        // from the new destination, and NavController would throw.
        if (currentDestination?.id == R.id.restaurantSearchFragment) {
            navigateTo(R.id.action_restaurantSearchFragment_to_restaurantMapFragment,
                bundle)
        }
    }

    override fun onLocationClicked(locationAddress: LocationAddress) {
        val newAddressDialog = AddressLocationFragment.newInstance(locationAddress)
        // Using childFragmentManager ties the dialog's lifetime to this fragment.
        newAddressDialog.show(childFragmentManager, "TAG")
    }

    private fun initRecyclerView() {
        restaurantsAdapter = RestaurantSearchAdapter(requireContext(), this)
        binding.searchRestaurantRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.searchRestaurantRecyclerView.adapter = restaurantsAdapter
    }
}
