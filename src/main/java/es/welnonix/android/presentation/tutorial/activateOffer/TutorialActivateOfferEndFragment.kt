/*
 * Closing card for the activate-offer chapter. It starts its animation, fills the shared
 * chapter-end layout with this chapter's texts and, on a tap, finishes the hosting activity when
 * that activity was started with a non-empty chapter key.
 */
package es.welnonix.android.presentation.tutorial.activateOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialChapterEndBinding
import es.welnonix.android.presentation.tutorial.TutorialConstants.TUTORIAL_CHAPTER_KEY

class TutorialActivateOfferEndFragment : DialogFragment() {

    private var _binding: FragmentTutorialChapterEndBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTutorialChapterEndBinding.inflate(inflater, container, false)

        binding.animation.playAnimation()

        binding.tvTitle.text = getString(R.string.tutorial_activate_offer_end_title)
        binding.tvDescription.text = getString(R.string.tutorial_activate_offer_end_description)
        binding.tvYellowDescription.text = getString(R.string.tutorial_activate_offer_end_yellow_description)

        // A chapter key in the intent means the tutorial was opened from the chapter list
        val isOpenFromChapters = activity?.intent?.extras?.get(TUTORIAL_CHAPTER_KEY)?.toString()?.isNotEmpty() ?: false

        binding.root.setOnClickListener {
            // Without such a key the tap is ignored here and the card stays on screen.
            if(isOpenFromChapters) {
                activity?.finish()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view is not kept while the fragment lives on.
        _binding = null
    }
}
