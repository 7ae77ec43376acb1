/*
 * Cover page for the activate-offer chapter: it sets the chapter title and moves to the animation
 * screen when Next is pressed.
 */
package es.welnonix.android.presentation.tutorial.activateOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialOfferFrontPageBinding

class TutorialActivateOfferFrontPageFragment  : Fragment() {

    private var _binding: FragmentTutorialOfferFrontPageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTutorialOfferFrontPageBinding.inflate(inflater, container, false)

        binding.tvTitle.text = getString(R.string.tutorial_activate_offer_front_page_title)

        binding.btnNext.setOnClickListener {
            // The id must be a destination or action reachable from the current graph, or navigate
            // throws an IllegalArgumentException.
            findNavController().navigate(R.id.TutorialActivateOfferFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view.
        _binding = null
    }
}
