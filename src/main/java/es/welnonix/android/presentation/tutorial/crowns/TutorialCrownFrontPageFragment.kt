/*
 * Shows the front page of the crown tutorial. Its next button asks the navigation controller to
 * move to the TutorialCrownFragment destination, where the animated steps run. The view binding is
 * created in onCreateView and released in onDestroyView.
 */
package es.welnonix.android.presentation.tutorial.crowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialFrontPageCrownBinding

class TutorialCrownFrontPageFragment : Fragment() {
    private var _binding: FragmentTutorialFrontPageCrownBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTutorialFrontPageCrownBinding.inflate(inflater, container, false)

        binding.btnNext.setOnClickListener {
            // Navigation goes by destination id, so that id must exist in the graph hosting this
            // fragment, or navigate throws.
            findNavController().navigate(R.id.TutorialCrownFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be released while the fragment may stay on
        // the back stack.
        _binding = null
    }
}
