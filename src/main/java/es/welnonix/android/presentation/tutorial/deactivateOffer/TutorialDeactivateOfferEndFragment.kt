/*
 * Shows the closing screen of the deactivate-offer tutorial chapter. It inflates the shared
 * chapter-end layout, starts its animation and fills its three texts. It then reads the host
 * activity's launch intent: only when a "TUTORIAL_CHAPTER_KEY" extra is present and its text is
 * non-empty does a tap anywhere on the screen finish the activity. Otherwise taps are ignored.
 */
package es.welnonix.android.presentation.tutorial.deactivateOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialChapterEndBinding

class TutorialDeactivateOfferEndFragment : DialogFragment() {

    private var _binding: FragmentTutorialChapterEndBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Captured by the click listener below and fixed once the intent has been read; it stays
        // false if the activity, intent, extras or key is missing.
        var fromSettings = false
        _binding = FragmentTutorialChapterEndBinding.inflate(inflater, container, false)

        // Lottie
        binding.animation.playAnimation()

        // Text
        binding.tvTitle.text = getString(R.string.tutorial_deactivate_offer_end_title)
        binding.tvDescription.text = getString(R.string.tutorial_deactivate_offer_end_description)
        binding.tvYellowDescription.text =
            getString(R.string.tutorial_deactivate_offer_end_yellow_description)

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
                activity?.finish()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

}
