/*
 * Hosts the favourites tabs: a view pager filled by FavouriteListPagerAdapter and linked to a tab
 * layout whose titles come from that adapter. The view model is taken from the activity scope, so
 * any fragment of the same activity that asks the same way, such as FavouriteOrdersFragment, gets
 * this same instance.
 */
package es.welnonix.android.presentation.profile.favourites.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileFavouritesBinding
import es.welnonix.android.presentation.profile.favourites.ProfileFavouritesState
import es.welnonix.android.presentation.profile.favourites.ProfileFavouritesVM

class ProfileFavouritesFragment : AbstractFragmentView<ProfileFavouritesVM>() {
    private var _binding: FragmentProfileFavouritesBinding? = null
    /**
     * This throws if read outside the span from onCreateView to onDestroyView, where _binding is
     * set and then cleared.
     */
    private val binding get() = _binding!!
    private var pagerAdapter: FavouriteListPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileFavouritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeFavouritesViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment object itself
        // lives on.
        _binding = null
    }

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(requireActivity())[ProfileFavouritesVM::class.java]
    }

    override fun bindViewState() {
        // The observer ignores each state; this fragment only sets up the pager and tabs.
        viewModel.viewState.observe(this) { state: ProfileFavouritesState? ->
        }
    }

    private fun initializeFavouritesViewPager() {
        pagerAdapter = FavouriteListPagerAdapter(this)
        // Keeping as many offscreen pages as the adapter has items means every page is created
        // once and kept, instead of being rebuilt as the user swipes between tabs.
        binding.viewPagerFavourites.offscreenPageLimit = pagerAdapter!!.itemCount
        binding.viewPagerFavourites.adapter = pagerAdapter
        TabLayoutMediator(
            binding.tabLayoutFavourites, binding.viewPagerFavourites
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = pagerAdapter?.getTabTitle(position)
        }.attach()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_profile_favourites
    }
}
