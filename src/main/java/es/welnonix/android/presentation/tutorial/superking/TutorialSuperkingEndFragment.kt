/*
 * Shows the closing screen of the superking tutorial: it plays its animation and fills in the end
 * texts. A tap then finishes the hosting activity, but only when that activity was started with a
 * non-empty TUTORIAL_CHAPTER_KEY extra.
 */
package es.welnonix.android.presentation.tutorial.superking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialChapterEndBinding

class TutorialSuperkingEndFragment : DialogFragment() {

    private var _binding: FragmentTutorialChapterEndBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTutorialChapterEndBinding.inflate(inflater, container, false)
        binding.animation.playAnimation()

        binding.tvTitle.text = getString(R.string.tutorial_superking_end_title)
        binding.tvDescription.text = getString(R.string.tutorial_superking_end_description)
        binding.tvYellowDescription.text =
            getString(R.string.tutorial_superking_end_yellow_description)

        // A missing intent, extras or key gives a length of 0, so hasChapterKey is false and taps
        // do nothing. The value is read once, when the view is created.
        val hasChapterKey = (activity?.intent?.extras?.get("TUTORIAL_CHAPTER_KEY")?.toString()?.length ?: 0) > 0

        binding.root.setOnClickListener {
            if (hasChapterKey) {
                // Closes the whole hosting activity, not only this fragment.
                activity?.finish()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
