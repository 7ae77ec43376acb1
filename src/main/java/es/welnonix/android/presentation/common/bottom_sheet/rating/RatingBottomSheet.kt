/*
 * Shows a bottom sheet where the user rates an order with stars. It switches between four groups
 * of views (not rated, low, high and submitted) by animating each view's height and alpha. Star
 * changes pass through the view model's getRatingState into renderState. A submit button disables
 * the inputs and calls publishRating with the selected reasons and the comment. On success the
 * sheet shows the submitted group and may ask for a Play Store review. On failure it re-enables
 * the inputs it had disabled and shows any error. uniqueId and isRatingForMo must be set through
 * newInstance before onViewCreated runs.
 */
package es.welnonix.android.presentation.common.bottom_sheet.rating

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.viewanimator.AnimationBuilder
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.base.viewModel.BlankViewState
import es.welnonix.android.databinding.BottomSheetOrderRatingBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.setOnSafeClickListener
import hari.bounceview.BounceView
import java.util.HashSet

class RatingBottomSheet : AbstractBottomSheetView<RatingViewModel>() {

    /**
     * Nullable backing field for the view binding; onDestroyView sets it to null, so the non-null
     * binding getter throws if it is used after the view is destroyed.
     */
    private var _binding: BottomSheetOrderRatingBinding? = null

    /**
     * lateinit and set only by newInstance; onViewCreated passes it to setup, so a sheet built
     * with the plain constructor throws UninitializedPropertyAccessException there.
     */
    private lateinit var uniqueId: String
    private var isRatingForMo: Boolean = false

    private val binding get() = _binding!!
    private val reasonsAdapter = RatingReasonsAdapter()

    /**
     * Holds only the views that were enabled when disableButtons ran, so a failed submit restores
     * exactly those and leaves already disabled ones off.
     */
    private val scheduledForReEnabling = HashSet<View>()
    /**
     * Views that addShowAnimations must never enable, even when their group is shown.
     */
    private val disabledViews = HashSet<View>()

    override fun getLayoutResId() = R.layout.bottom_sheet_order_rating

    companion object {
        fun newInstance(uniqueId: String, isRatingForMo: Boolean): RatingBottomSheet {
            return RatingBottomSheet().apply {
                this.uniqueId = uniqueId
                this.isRatingForMo = isRatingForMo
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetOrderRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resize mode makes the window shrink when the keyboard opens, so the comments field can
        // scroll into view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val viewModel = this.viewModel
        // setup must run before renderState and attachListeners, because later calls such as
        // submitRating read viewModel.uniqueId.
        viewModel.setup(uniqueId)
        // Must come before the first renderState, otherwise the show animation would enable
        // btNotRated.
        initDisabledViews()
        setupViews()
        renderState(RatingState.NOT_RATED)
        attachListeners()
    }

    override fun initViewModel() {
        // Scoped to the activity, so the view model outlives this sheet and is shared with
        // anything else in the activity that asks for RatingViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(RatingViewModel::class.java)
    }

    override fun bindViewState() {
        forceExpand()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() {
        listOf(binding.btSubmitLow, binding.btSubmitHigh).forEach(BounceView::addAnimTo)
        binding.rvReasons.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = reasonsAdapter
        }
    }

    private fun attachListeners() {
        binding.rbStars.setOnRatingBarChangeListener { _, rating, _ ->
            handleRating(rating)
        }

        // The button stays disabled through disabledViews, so this listener does nothing.
        binding.btNotRated.setOnSafeClickListener { /* no-op */ }

        binding.btSubmitLow.setOnSafeClickListener { submitRating() }
        binding.btSubmitHigh.setOnSafeClickListener { submitRating() }

        binding.btClose.setOnSafeClickListener { dismiss() }

        binding.etComments.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Waits 500 ms, the same length as one view animation, before scrolling to the
                // bottom; it uses _binding? because the view may be destroyed by the time the post
                // runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    _binding?.nsvRoot?.fullScroll(View.FOCUS_DOWN)
                }, 500)
            }
        }
    }

    private fun initDisabledViews() {
        disabledViews.add(binding.btNotRated)
    }

    /**
     * In Spain the review sheet opens straight away only if shouldShowRating allows it. Elsewhere
     * a dialog comes first.
     */
    private fun onSubmitSuccess(rating: Float) {
        renderState(RatingState.RATING_SUBMITTED)
        if (BKApplication.isSpain()) {
            if (this.viewModel.shouldShowRating(rating))
                showInAppPlayStoreReviewSheet()
        } else {
            showFeedbackAlertForPortugal(rating)
        }
    }

    private fun showFeedbackAlertForPortugal(rating: Float) {
        // Title and content both switch on isHighRating, so a high rating gets one title/content
        // pair and a low rating gets the other.
        val titleRes =
            if (this.viewModel.isHighRating(rating)) R.string.rating_dialog_submited_content_alert_title_high else R.string.rating_dialog_positive_title
        val contentRes =
            if (this.viewModel.isHighRating(rating)) R.string.rating_dialog_negative_subtitle else R.string.rating_dialog_submited_content
        val successPopup = BKOneOptionAlertDialog.newRateOrderHighSuccessInstance(
            titleId = titleRes,
            contentId = contentRes,
        )
        successPopup.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                // Only a high rating leads on to the in-app review when the dialog is confirmed;
                // either way the dialog is dismissed.
                if (this@RatingBottomSheet.viewModel.isHighRating(rating))
                    showInAppPlayStoreReviewSheet()
                successPopup.dismiss()
            }

        })
        successPopup.show(childFragmentManager, "TAG_ADD_ADDRESS")
    }

    private fun showInAppPlayStoreReviewSheet() {
        // Requests review info and launches the flow only if that request succeeds. A failure is
        // just printed, and the result of the launch is not observed.
        val manager: ReviewManager = ReviewManagerFactory.create(requireContext())
        val requestReviewFlow: Task<ReviewInfo> = manager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo  = task.result
                manager.launchReviewFlow(requireActivity(), reviewInfo)
            } else {
                task.exception?.printStackTrace()
            }
        }
    }

    private fun onSubmitFail() {
        reEnableViews()
        // The error text is read only when the current view state is a BlankViewState; any other
        // state type, or a null or empty message, shows nothing.
        val errorMessage = (this.viewModel.viewState.value as? BlankViewState)?.errorMessage
        if (!errorMessage.isNullOrEmpty()) {
            showGenericError((this.viewModel.viewState.value as? BlankViewState)?.errorMessage)
        }
    }

    private fun disableButtons() {
        // Cleared first so that entries from an earlier submit are not re-enabled by this one.
        scheduledForReEnabling.clear()
        arrayOf(
            binding.rbStars,
            binding.btSubmitHigh,
            binding.btSubmitLow,
            binding.etComments
        )
            .forEach {
                // A view already disabled by a hide animation, such as etComments while the high
                // group is showing, is not recorded and so stays disabled after a failure.
                if (it.isEnabled) {
                    scheduledForReEnabling.add(it)
                }
                it.isEnabled = false
            }
    }

    private fun reEnableViews() {
        scheduledForReEnabling.forEach { it.isEnabled = true }
    }

    private fun submitRating() {
        this.disableButtons()
        // The rating state is worked out again from the current star value. High sends an empty
        // message, and low sends the formatted comment. The other two states throw, because submit
        // buttons only appear in the low and high groups.
        this.viewModel.publishRating(
            isRatingForMo,
            this.viewModel.uniqueId,
            rating = binding.rbStars.rating,
            ratingReasonList = reasonsAdapter.getSelectedItems(),
            ratingMessage = when (this.viewModel.getRatingState(binding.rbStars.rating)) {
                RatingState.RATED_HIGH -> ""
                RatingState.RATED_LOW -> getComment()
                RatingState.NOT_RATED -> throw AssertionError("Cannot send rating from the NOT_RATED state")
                RatingState.RATING_SUBMITTED -> throw AssertionError("Cannot send rating from the RATING_SUBMITTED state")
            },
            publishSuccessCallback = this::onSubmitSuccess,
            publishFailCallback = this::onSubmitFail
        )
    }

    private fun getComment() = this.viewModel.formatComment(binding.etComments.text.toString())

    private fun handleRating(rating: Float) {
        renderState(this.viewModel.getRatingState(rating))
    }

    private fun renderState(state: RatingState) {
        // Let's measure the hidden subviews so that we get their size when animating later
        binding.llContent.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Define the different view groups

        // Non rated state
        val notRatedViews = listOf(binding.tvNotRatedTitle, binding.tvNotRatedSubtitle, binding.btNotRated)
        // Low rating state views
        val lowRatingViews = listOf(
            binding.rvReasons,
            binding.tvCommentsTitle,
            binding.etComments,
            binding.tvLowRatingTitle,
            binding.btSubmitLow
        )
        // High rating state views
        var highRatingViews = listOf(binding.tvHighRatingTitle, binding.btSubmitHigh)
        // Portugal adds a subtitle to the high rating group.
        if (BKApplication.isPortugal()) {
            highRatingViews = listOf(binding.tvHighRatingTitle, binding.tvHighRatingSubtitle, binding.btSubmitHigh)
        }
        // Submitted state views
        val submittedViews = listOf(binding.tvRatingSubmittedTitle, binding.btClose)

        // Every view outside the chosen group is hidden. For example, in RATED_HIGH the three
        // not-rated views, five low-rating views and two submitted views collapse.
        val allViews = notRatedViews + lowRatingViews + highRatingViews + submittedViews
        val chosenList = when (state) {
            RatingState.NOT_RATED -> notRatedViews
            RatingState.RATED_LOW -> lowRatingViews
            RatingState.RATED_HIGH -> highRatingViews
            RatingState.RATING_SUBMITTED -> submittedViews
        }

        val animationBuilder = ViewAnimator.animate()
        // Taking focus from etComments and hiding the keyboard stops typing into a field that is
        // about to collapse.
        binding.llContent.requestFocus()
        KeyboardUtils.hideSoftKeyboard(requireContext(), binding.llContent)
        addHideAnimations(
            animationBuilder,
            allViews - chosenList
        ).apply {
            // thenAnimate chains the show step after the hide step, so one change of state takes
            // 500 ms to hide and then 500 ms to show.
            addShowAnimations(thenAnimate(), chosenList)
            start()
        }
    }

    private fun addShowAnimations(builder: AnimationBuilder, views: List<View>): AnimationBuilder {
        views.forEach {
            builder
                .andAnimate(it)
                .height(it.height.toFloat(), it.measuredHeight.toFloat())
                .onStart {
                    if (!disabledViews.contains(it)) {
                        it.isEnabled = true
                    }
                }
                .alpha(it.alpha, 1f)
                .duration(500)
        }
        return builder
    }

    private fun addHideAnimations(builder: AnimationBuilder, views: List<View>): AnimationBuilder {
        views.forEach {
            builder
                .andAnimate(it)
                .height(it.height.toFloat(), 0f)
                .onStart { it.isEnabled = false }
                .alpha(it.alpha, 0f)
                .duration(500)
        }
        return builder
    }
}
