/*
 * Shows a coupon's details in a bottom sheet, driven by a CouponDialogVM taken from the activity
 * scope, so it shares state with any other user of that view model in the same activity. Each
 * viewState update either shows an error or fills the text fields from the current coupon. When
 * the coupon lists excluded restaurants, a posted block waits for layout, caps the list's height
 * to the screen space left by the root, attaches the adapter and keeps touches inside the list.
 * The binding exists only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.common.bottom_sheet.coupon_details

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.databinding.BottomSheetCouponDetailBinding
import es.welnonix.android.domain.model.belrabex.Coupon

class CouponDetailBottomFragment :
    AbstractBottomSheetView<CouponDialogVM>() {
    override fun initViewModel() {
        // Scoped to requireActivity(), so the sheet gets the activity's instance and sees whatever
        // coupon was already loaded into it.
        viewModel = ViewModelProvider(requireActivity()).get(
            CouponDialogVM::class.java
        )
    }

    private var adapterExclusions: CouponDialogExcludedRestaurantsAdapter? = null
    private var _binding: BottomSheetCouponDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int = R.layout.bottom_sheet_coupon_detail

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetCouponDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            when {
                state.isError -> {
                    showGenericError(state.errorMessage)
                }

                state.currentCoupon != null -> {
                    updateCouponText(
                        state.currentCoupon!!
                    )
                }
            }
        }

    }

    private fun updateCouponText(currentCoupon: Coupon) {
        binding.textViewAvailability.setText(currentCoupon.availability)
        binding.textViewHdAvailability.setText(currentCoupon.hdAvailability)
        binding.textViewDescription.setText(currentCoupon.description)
        binding.textViewLegal.setText(currentCoupon.legal)

        // A null or empty exclusion list skips this block, leaving the exclusion views as the
        // layout defines them.
        if (currentCoupon.excludedRestaurant?.isNotEmpty() == true) {
            binding.textViewExclusions.visibility = View.VISIBLE
            // Posting defers the block until after layout, so clRoot.height holds a measured value
            // rather than 0.
            binding.clRoot.post {
                binding.recyclerViewExclusions.visibility = View.GONE
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val screenHeight = displayMetrics.heightPixels

                val rootHeight = binding.clRoot.height;
                // The list may use only the height the root leaves free on the screen; for
                // example, a 2000 px screen with a 1400 px root caps the list at 600 px.
                binding.recyclerViewExclusions.maxHeight = (screenHeight - rootHeight).toFloat()
                binding.recyclerViewExclusions.visibility = View.VISIBLE
                binding.recyclerViewExclusions.layoutManager = LinearLayoutManager(activity)
                adapterExclusions = CouponDialogExcludedRestaurantsAdapter(
                    currentCoupon.excludedRestaurant
                )
                binding.recyclerViewExclusions.adapter = adapterExclusions

                // Keep the parent from intercepting touches so the list can scroll on its own
                binding.recyclerViewExclusions.setOnTouchListener { view: View, event: MotionEvent ->
                    when (event.action) {
                        // On press, the parent is told not to steal the gesture; on release, it
                        // may intercept again.
                        MotionEvent.ACTION_DOWN -> binding.clRoot.parent.requestDisallowInterceptTouchEvent(
                            true
                        )
                        MotionEvent.ACTION_UP -> binding.clRoot.parent.requestDisallowInterceptTouchEvent(
                            false
                        )
                    }
                    // The event goes to the list's own handling, and returning true marks it
                    // consumed.
                    view.onTouchEvent(event)
                    true
                }

            }
            // Runs at once, before the posted block, so the sheet opens scrolled to its top.
            binding.clRoot.scrollTo(0, 0)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        _binding = null
    }
}
