/*
 * Shows the cover page of the deactivate-offer tutorial with its title. It navigates to
 * TutorialDeactivateOfferFragment through the Navigation component when the next button is
 * pressed. The view binding exists only while the view does.
 */
package es.welnonix.android.presentation.tutorial.deactivateOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialOfferFrontPageBinding

class TutorialDeactivateOfferFrontPageFragment : Fragment() {

    private var _binding: FragmentTutorialOfferFrontPageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialOfferFrontPageBinding.inflate(inflater, container, false)

        // Texts
        binding.tvTitle.text = getString(R.string.tutorial_deactivate_offer_front_page_title)

        // On next button click
        binding.btnNext.setOnClickListener {
            // Navigates by destination id, so the current navigation graph must contain
            // TutorialDeactivateOfferFragment. Otherwise navigate throws.
            findNavController().navigate(R.id.TutorialDeactivateOfferFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means the click listener must not touch binding after the view
        // is gone.
        _binding = null
    }

}
