/*
 * Shows the user's crown tier levels in a bottom sheet that opens fully expanded, with one
 * RoyaltyLevelFragment per page. On view creation it shows loading and builds the pager. The view
 * model's state then either reports an error or sets the page count, and loading is hidden in both
 * cases. The state decides how many pages there are, while LevelPagerAdapter fixes which tier each
 * position shows.
 */
package es.welnonix.android.presentation.profile.crowns.levels

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.databinding.FragmentProfileCrownsLevelListBinding

class ProfileLevelsFragment : AbstractBottomSheetView<ProfileLevelsVM>() {
    private var _binding: FragmentProfileCrownsLevelListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.fragment_profile_crowns_level_list

    private lateinit var levelPagerAdapter: LevelPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileCrownsLevelListBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showLoading(true)
        initializeRoyaltyLevelsPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance lives on.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the bottom sheet fully expanded
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // findViewById returns null when no view has design_bottom_sheet, and the !! would
            // then throw.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun bindViewState() {
        // levelPagerAdapter is lateinit and is assigned in onViewCreated, so a state must reach
        // this observer only after that point. A null state is skipped entirely.
        viewModel.viewState.observe(this) { state ->
            state?.let { levelState ->
                if (levelState.isError) {
                    showGenericError(levelState.errorMessage)
                } else {
                    levelPagerAdapter.setSize(levelState.size)
                }
                showLoading(false)
            }
        }
    }

    override fun onConfirmActionPressed() {
        super.onConfirmActionPressed()
        dismiss()
    }

    private fun initializeRoyaltyLevelsPager() {
        levelPagerAdapter = LevelPagerAdapter(childFragmentManager)
        // With clipping off, neighbouring pages draw into the side padding, so their edges show
        // beside the current page.
        binding.vpLevels.clipToPadding = false
        // Converts 16dp to pixels; at a density of 2.0 this gives 32, which is used for both the
        // side padding and the gap between pages.
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f,
            resources.displayMetrics
        ).toInt()
        binding.vpLevels.setPadding(margin, 0, margin, 0)
        binding.vpLevels.pageMargin = margin
        binding.vpLevels.adapter = levelPagerAdapter
        binding.firstSliderIndicator.setupWithViewPager(binding.vpLevels)
    }

    override fun initViewModel() {
        // Scoped to this fragment, so this is a different instance from the one
        // RoyaltyLevelFragment gets from the activity.
        viewModel = ViewModelProvider(this).get(ProfileLevelsVM::class.java)
    }

    override fun onResume() {
        super.onResume()
        logScreenEvent("perfil", "mis coronas", "niveles")

    }

    inner class LevelPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Starts at 0, so the pager has no pages until the first non-null size arrives.
         */
        private var size: Int = 0

        /**
         * A null size keeps the previous count, but the adapter is notified either way.
         */
        fun setSize(size: Int?) {
            size?.let { this.size = it }
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return size
        }

        /**
         * Only positions 0 and 1 map to a tier, so the count set through setSize must stay at 2 or
         * below; any other position throws.
         */
        override fun getItem(position: Int) = when (position) {
            0 -> RoyaltyLevelFragment.newInstance(TierLevel.LEVEL_ONE)
            1 -> RoyaltyLevelFragment.newInstance(TierLevel.LEVEL_TWO)
            else -> throw IllegalArgumentException("invalid position")
        }
    }

}
