/*
 * Shows the closing screen of the redeem-offer tutorial chapter, reusing the chapter-end layout
 * with its own title and descriptions. It plays the layout's animation on creation. It then
 * decides once, from the activity's launch intent, whether a tap should close the activity. That
 * happens only when a "TUTORIAL_CHAPTER_KEY" extra exists and its string form is non-empty; with
 * no activity, intent, extras or key, taps do nothing.
 */
package es.welnonix.android.presentation.tutorial.redeemOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialChapterEndBinding

class TutorialRedeemOfferEndFragment : DialogFragment() {

    private var _binding: FragmentTutorialChapterEndBinding? = null
    /**
     * Throws if read before inflation in onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Decided before the click listener is set and never changed afterwards.
        var fromSettings = false
        _binding = FragmentTutorialChapterEndBinding.inflate(inflater, container, false)

        // Lottie
        binding.animation.playAnimation()

        // Text
        binding.tvTitle.text = getString(R.string.tutorial_redeem_offer_end_title)
        binding.tvDescription.text = getString(R.string.tutorial_redeem_offer_end_description)
        binding.tvYellowDescription.text =
            getString(R.string.tutorial_redeem_offer_end_yellow_description)

        activity?.let { activity ->
            activity.intent?.let { intent ->
                intent.extras?.let { extras ->
                    extras.get("TUTORIAL_CHAPTER_KEY")?.let { value ->
                        fromSettings = value.toString().isNotEmpty()
                    }
                }
            }
        }

        binding.root.setOnClickListener {
            if (fromSettings) {
                // activity may be null if the fragment has been detached by the time of the tap;
                // then nothing happens.
                activity?.finish()
            }
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed views can be freed while the fragment
        // instance lives on.
        _binding = null
    }
}
