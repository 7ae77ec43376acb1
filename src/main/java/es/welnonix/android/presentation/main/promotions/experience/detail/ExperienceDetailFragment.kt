/*
 * Shows one experience item read from the hosting activity's intent and wires its two optional
 * actions. onViewCreated attaches the steps list, parses the JSON and either closes the activity
 * or hands the item to showExperience, which fills the views. The description's line count is only
 * known after layout, so showDescription decides on the toggle in a posted block, and
 * applyDescriptionState reads the isDescriptionExpanded flag that the toggle flips. The
 * call-to-action button and the terms link both go through runAction, which picks what to open
 * from the button type.
 */
package es.welnonix.android.presentation.main.promotions.experience.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.alert_dialog.termsAndConditionesBottomSheet.TermsAndConditionsBottomSheetDialogFragment
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.utils.toDeepLinkUrl
import com.bumptech.glide.Glide
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentExperienceDetailBinding
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerAction
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceButtonType
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.presentation.web.WebViewFontSize

/**
 * Content of ExperienceDetailActivity (its fragment container): image, category tag, title, a
 * description that folds to a few lines, the numbered steps, the call-to-action button and the
 * terms link of one experience. The experience comes as Gson JSON in the activity's
 * "experience_item" extra, as the experiences list sends it.
 */
class ExperienceDetailFragment : Fragment() {

    private var _binding: FragmentExperienceDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val stepsAdapter = ExperienceDetailStepsAdapter()
    /**
     * Kept on the fragment rather than the view, so a recreated view of the same instance keeps
     * the last choice; false means folded to COLLAPSED_DESCRIPTION_LINES.
     */
    private var isDescriptionExpanded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExperienceDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached with no steps yet; showExperience supplies them once the item is
        // parsed.
        binding.recyclerViewExperienceSteps.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewExperienceSteps.adapter = stepsAdapter

        val json = activity?.intent?.getStringExtra("experience_item")
        // as? turns any result that is not an ExperienceBannerItem into null, which the check
        // below treats as unreadable.
        val experience = GsonUtil.fromJsonObject(json, ExperienceBannerItem::class.java)
            as? ExperienceBannerItem
        // Without a readable item there is nothing to show; the screen closes.
        if (experience == null) {
            activity?.finish()
            // finish does not stop this method, so the return keeps showExperience from running on
            // a closing screen.
            return
        }
        showExperience(experience)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showExperience(experience: ExperienceBannerItem) {
        Glide.with(this).load(experience.imageUrl).into(binding.imageViewExperience)
        Glide.with(this).load(experience.iconUrl).into(binding.imageViewIcon)

        binding.categoryContainer.setVisibleIf(!experience.categoryTitle.isNullOrEmpty())
        binding.textViewExperienceTag.text = experience.categoryTitle
        binding.textViewExperienceTitle.text = experience.title
        showDescription(experience.description)

        // A null list becomes empty, which hides the steps section and leaves the adapter with no
        // rows.
        val steps = experience.instructions.orEmpty()
        binding.containerSteps.setVisibleIf(steps.isNotEmpty())
        stepsAdapter.steps = steps

        val buttonAction = experience.buttonDetailsAction
        // Shown only when the action has a type; with no action at all, a tap does nothing.
        binding.buttonExperienceCTA.setVisibleIf(buttonAction?.buttonType != null)
        binding.buttonExperienceCTA.text = buttonAction?.buttonTitle
        binding.buttonExperienceCTA.setOnSafeClickListener {
            // The experience title, or empty when null, becomes the title of the web page or terms
            // sheet that runAction opens.
            buttonAction?.let { runAction(it, experience.title.orEmpty()) }
        }

        val termsAction = experience.buttonDetailsTac
        // Unlike the button, the terms link is shown by its title, and that same title is passed
        // on as the page or sheet title.
        binding.textViewExperienceTerms.setVisibleIf(termsAction?.buttonTitle != null)
        binding.textViewExperienceTerms.text = termsAction?.buttonTitle
        binding.textViewExperienceTerms.setOnSafeClickListener {
            termsAction?.let { runAction(it, it.buttonTitle.orEmpty()) }
        }
    }

    /**
     * Long descriptions start folded to a few lines; the view more/less label toggles them.
     */
    private fun showDescription(description: String?) {
        binding.textViewExperienceDescription.text = description
        // Before layout lineCount is 0, so the length check waits in a posted block until the text
        // has been laid out.
        binding.textViewExperienceDescription.post {
            // The view may be destroyed before the posted block runs; then there is nothing to
            // update.
            val textView = _binding?.textViewExperienceDescription ?: return@post
            // With the limit of 4, a six-line text shows the toggle and folds to 4 lines; a
            // four-line text hides it.
            val isLong = textView.lineCount > COLLAPSED_DESCRIPTION_LINES
            binding.textViewExperienceViewMoreOrLess.setVisibleIf(isLong)
            // The flag starts false, so a long description first appears folded.
            applyDescriptionState()
        }
        binding.textViewExperienceViewMoreOrLess.setOnSafeClickListener {
            isDescriptionExpanded = !isDescriptionExpanded
            applyDescriptionState()
        }
    }

    private fun applyDescriptionState() {
        // Int.MAX_VALUE removes the line limit when expanded.
        binding.textViewExperienceDescription.maxLines =
            if (isDescriptionExpanded) Int.MAX_VALUE else COLLAPSED_DESCRIPTION_LINES
        binding.textViewExperienceViewMoreOrLess.setText(
            if (isDescriptionExpanded) R.string.experience_detail_view_less
            else R.string.experience_detail_view_more
        )
    }

    /**
     * Same action types as the banners of the experiences list.
     */
    private fun runAction(action: ExperienceBannerAction, title: String) {
        // Without a value no type can act, so the tap is ignored.
        val value = action.buttonActionValue ?: return
        when (action.buttonType) {
            ExperienceButtonType.URL -> startActivity(
                WebActivity.newInstance(requireActivity(), title, value, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL, NavigationCodes.RESULT_PROMOTIONS_EXPERIENCE)
            )
            // Opens the address outside the app, in whatever app handles a view intent for it.
            ExperienceButtonType.URL_EXT ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
            // The app's own links are handled by the main screen, which receives them as a view
            // intent.
            ExperienceButtonType.DEEP_LINK ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.toDeepLinkUrl())))
            ExperienceButtonType.TERMS_AND_CONDITIONS -> {
                val sheet = TermsAndConditionsBottomSheetDialogFragment()
                sheet.arguments = Bundle().apply {
                    // The action value itself is the text the sheet shows, not a link to it.
                    putString("bottom_sheet_content_text", value)
                    putString("bottom_sheet_title_text", title)
                }
                // Shown on the child manager, so the sheet belongs to this fragment.
                sheet.show(childFragmentManager, "terms_and_conditions_dialog_fragment")
            }
            // Already on the details; nothing else to open.
            ExperienceButtonType.OPEN_DETAILS, null -> Unit
        }
    }

    private companion object {
        const val COLLAPSED_DESCRIPTION_LINES = 4
    }
}
