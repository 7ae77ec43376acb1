/*
 * Shows the opening page of the redeem-offer tutorial: it sets the title and, when the next button
 * is tapped, navigates to TutorialRedeemOfferFragment through the navigation controller.
 */
package es.welnonix.android.presentation.tutorial.redeemOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialOfferFrontPageBinding

class TutorialRedeemOfferFrontPageFragment : Fragment() {

    private var _binding: FragmentTutorialOfferFrontPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTutorialOfferFrontPageBinding.inflate(inflater, container, false)

        with(binding) {
            tvTitle.text = getString(R.string.tutorial_redeem_offer_front_page_title)
            btnNext.setOnClickListener {
                // The host's navigation graph must contain this destination, or navigate throws.
                findNavController().navigate(R.id.TutorialRedeemOfferFragment)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view alive.
        _binding = null
    }
}
