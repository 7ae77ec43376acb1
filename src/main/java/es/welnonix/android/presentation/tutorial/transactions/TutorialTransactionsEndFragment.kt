/*
 * Shows an end-of-section screen as a DialogFragment. It starts two Lottie animations as soon as
 * the view is inflated and calls the host TutorialActivity's updateCloseButton with white and
 * false. A tap anywhere on the root view then navigates to R.id.TutorialEndFragment.
 */
package es.welnonix.android.presentation.tutorial.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialTransactionsEndBinding
import es.welnonix.android.presentation.tutorial.TutorialActivity

class TutorialTransactionsEndFragment : DialogFragment() {

    private var _binding: FragmentTutorialTransactionsEndBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        _binding = FragmentTutorialTransactionsEndBinding.inflate(inflater, container, false)
        // Both animations start before the view is returned, so they are already running when the
        // screen first appears.
        binding.lottieAnimationBackground.playAnimation()
        binding.lottieAnimationArrow.playAnimation()

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white, false)


        // The whole root view is the tap target, so a tap anywhere on the screen advances; there
        // is no separate button.
        binding.root.setOnClickListener {
            findNavController().navigate(R.id.TutorialEndFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
