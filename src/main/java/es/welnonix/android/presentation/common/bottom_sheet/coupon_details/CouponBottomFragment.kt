/*
 * Shows a coupon's image and an add-to-cart button in a bottom sheet, driven by a CouponDialogVM
 * scoped to the activity. onCreate reads the coupon id and origin screen from arguments and asks
 * the view model to load that coupon. bindViewState then renders each emitted state: it dismisses
 * on error, toggles the button and logs a screen view. The add button logs an event, runs the view
 * model's order navigation controller with the host activity's launcher, then dismisses. A
 * separate detail sheet opens from the view-more text, and onDestroyView resets the view model
 * data.
 */
package es.welnonix.android.presentation.common.bottom_sheet.coupon_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.databinding.BottomSheetCouponBinding
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class CouponBottomFragment : AbstractBottomSheetView<CouponDialogVM>() {

	companion object {
		private const val COUPON_DETAIL_ID = "COUPON_DETAIL_ID"
		private const val COUPON_ORIGIN_SCREEN = "COUPON_ORIGIN_SCREEN"
		/**
		 * COUPON_HOME and COUPON_OFFERS are the origin values passed to newInstance and forwarded
		 * to getCurrentCoupon.
		 */
		const val COUPON_HOME = 0
		const val COUPON_OFFERS = 1

		fun newInstance(id: String, origin: Int): CouponBottomFragment {
			val fragment = CouponBottomFragment()
			val bundle = Bundle()
			bundle.putString(COUPON_DETAIL_ID, id)
			bundle.putInt(COUPON_ORIGIN_SCREEN, origin)
			fragment.arguments = bundle
			return fragment
		}
	}

	private var _binding: BottomSheetCouponBinding? = null
	private val binding get() = _binding!!
	/**
	 * Created once with this fragment and shown as a child sheet on each view-more tap.
	 */
	private var detailPopup = CouponDetailBottomFragment()
	private var originScreen: Int = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val id = arguments?.getString(COUPON_DETAIL_ID)
		// getInt returns 0 for a missing key, which equals COUPON_HOME; the elvis only covers the
		// case where arguments are absent.
		originScreen = arguments?.getInt(COUPON_ORIGIN_SCREEN) ?: COUPON_HOME

		// No coupon is requested without an id, so the view model state is left unchanged.
		if (id != null) {
			viewModel.getCurrentCoupon(id, originScreen)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.textViewViewMore.setOnSafeClickListener {
			// The child fragment manager ties the detail sheet to this sheet's lifecycle.
			detailPopup.show(childFragmentManager, "TAG")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = BottomSheetCouponBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun initViewModel() {
		// The view model is shared at activity scope, so its state outlives this sheet;
		// onDestroyView clears it for that reason.
		viewModel = ViewModelProvider(requireActivity()).get(CouponDialogVM::class.java)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clears the shared state so a later coupon sheet does not first render this coupon.
		viewModel.resetData()
		_binding = null
	}

	override fun bindViewState() {
		viewModel.viewState.observe(this) {
			if (it.isError) {
				dismiss()
				return@observe
			}

			binding.buttonCouponAddToCart.setVisibleIf(it.btnAddVisibility)

			// Each emission that carries a coupon reloads the image, rebinds the add button and
			// logs the screen view again.
			it.currentCoupon?.let { current ->
				updateCouponView(current)
				sendCouponAnalyticsEvent(current)
			}
		}
	}

	private fun updateCouponView(currentCoupon: Coupon) {
		Glide.with(requireContext())
			.load(currentCoupon.image)
			.apply(RequestOptions())
			.into(binding.imageViewCoupon)
		// The listener captures this coupon, and a later state replaces it.
		binding.buttonCouponAddToCart.setOnSafeClickListener {
			FirebaseEventLog.sendMBKActionEvent("coupon order now", currentCoupon.idbk)
			addCouponToCartAndNavigate(currentCoupon)
		}
	}

	fun addCouponToCartAndNavigate(coupon: Coupon) {
		(requireActivity() as MainActivityCallbacks).apply {
			viewModel.getOrderNavigationController(
				this@CouponBottomFragment,
				coupon,
				launcher,
				requireContext()
			).run()
			// The sheet closes right after the navigation controller has run.
			dismiss()
		}
	}

	private fun sendCouponAnalyticsEvent(currentCoupon: Coupon) {
		// The string "none" stands in for the screen parameter when the coupon has no name.
		logScreenView(
				FirebaseEventScreen.getScreenParams(
						"my burger king",
						"coupons", currentCoupon.name ?: "none"
				),
				"my burger king",
				*arrayOf("coupons", currentCoupon.name ?: "none")
		)
	}

	/**
	 * The layout is referenced by its fully qualified R class.
	 */
	override fun getLayoutResId() = es.welnonix.android.R.layout.bottom_sheet_coupon
}
