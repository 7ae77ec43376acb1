/*
 * Shows the closing dialog of the crown tutorial. It inflates the chapter-end layout, starts its
 * animation and fills in the title and description texts. A tap anywhere finishes the host
 * activity, but only when that activity was started with a non-empty TUTORIAL_CHAPTER_KEY extra.
 * The binding exists only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.tutorial.crowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialChapterEndBinding

class TutorialCrownEndFragment : DialogFragment() {
    private var _binding: FragmentTutorialChapterEndBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTutorialChapterEndBinding.inflate(inflater, container, false)

        binding.animation.playAnimation()
        binding.tvTitle.text = getString(R.string.tutorial_crown_end_title)
        binding.tvDescription.text = getString(R.string.tutorial_crown_end_description)
        binding.tvYellowDescription.text = getString(R.string.tutorial_crown_end_yellow_description)

        // Read once when the view is created. A missing activity, intent, extras or key gives
        // false, as does a value whose string form is empty.
        val isOpenFromChapters = activity?.intent?.extras?.get("TUTORIAL_CHAPTER_KEY")?.toString()?.isNotEmpty() ?: false
        binding.root.setOnClickListener {
            // When the flag is false, the tap does nothing here.
            if (isOpenFromChapters) {
                activity?.finish()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view, and binding
        // must not be read after this.
        _binding = null
    }
}
