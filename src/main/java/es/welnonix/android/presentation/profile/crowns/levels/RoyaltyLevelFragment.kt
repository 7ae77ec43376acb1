/*
 * Shows one tier as a pager page: its title, subtitle, image and list of benefits, all taken from
 * the TierLevel in its arguments. Create instances with newInstance, which stores the tier in the
 * arguments bundle. onViewCreated reads the tier back and fills the views and the
 * TierBenefitAdapter. The page reads no view model state.
 */
package es.welnonix.android.presentation.profile.crowns.levels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileCrownsLevelListItemBinding

class RoyaltyLevelFragment : AbstractFragmentView<ProfileLevelsVM>() {

    private var _binding: FragmentProfileCrownsLevelListItemBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId() = R.layout.fragment_profile_crowns_level_list_item

    private lateinit var adapter: TierBenefitAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileCrownsLevelListItemBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = TierBenefitAdapter(requireContext())
        binding.recyclerTierBenefits.adapter = adapter
        // The cast throws if the arguments or the tier entry are missing, so a fragment created
        // without newInstance fails here.
        val level = arguments?.getSerializable(ARGUMENT_TIER) as TierLevel
        adapter.benefits = level.benefits
        binding.tvTitleLevel.text = resources.getString(level.titleStringId)
        binding.tvTitleLevel.setTextColor(resources.getInteger(level.titleColorId))
        binding.tvSubtitleLevel.text = resources.getString(level.subTitleStringId)
        binding.profileTierImg.setImageResource(level.tierImgId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Nothing to observe; the page shows only static tier data.
     */
    override fun bindViewState() {}

    override fun initViewModel() {
        // Activity-scoped, so all pages share one instance, separate from ProfileLevelsFragment's.
        // Creating it starts its own fetch in the view model's init.
        viewModel = ViewModelProvider(requireActivity()).get(ProfileLevelsVM::class.java)
    }

    companion object {
        /**
         * Arguments survive fragment re-creation, unlike constructor parameters, so the tier goes
         * into the bundle.
         */
        fun newInstance(tier: TierLevel): RoyaltyLevelFragment {
            val fragment = RoyaltyLevelFragment()
            val args = Bundle()
            args.putSerializable(ARGUMENT_TIER, tier)
            fragment.arguments = args
            return fragment
        }
    }
}
