/*
 * Shows the tutorial's opening front page. Its next button navigates by destination id to the
 * crown front page, which begins the crown chapter. The view binding lives only between
 * onCreateView and onDestroyView, as in the other tutorial pages.
 */
package es.welnonix.android.presentation.tutorial.crowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialFrontPageBinding

class TutorialFrontPageFragment : Fragment() {
    private var _binding: FragmentTutorialFrontPageBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTutorialFrontPageBinding.inflate(inflater, container, false)
        binding.btnNext.setOnClickListener {
            // The destination must be in the navigation graph of this fragment's host, otherwise
            // navigate throws.
            findNavController().navigate(R.id.TutorialCrownFrontPageFragment)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here frees the destroyed view while the fragment itself may remain
        // on the back stack.
        _binding = null
    }

}
