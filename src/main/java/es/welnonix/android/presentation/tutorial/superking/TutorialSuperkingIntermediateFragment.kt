/*
 * Pause screen between the two animated parts of the superking tutorial: it plays an arrow
 * animation, and any tap on the root view navigates to the second part. It also calls the
 * activity's updateCloseButton with white and false, where the animated parts pass only the
 * colour.
 */
package es.welnonix.android.presentation.tutorial.superking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialSuperkingIntermediateBinding
import es.welnonix.android.presentation.tutorial.TutorialActivity

class TutorialSuperkingIntermediateFragment : Fragment() {

    private var _binding: FragmentTutorialSuperkingIntermediateBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialSuperkingIntermediateBinding.inflate(inflater, container, false)

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white, false)

        // Started explicitly when the view is created.
        binding.lottieAnimationArrow.playAnimation()
        // The whole screen is the tap target, so no separate button is needed to continue.
        binding.root.setOnClickListener {
            findNavController().navigate(R.id.TutorialSuperking2Fragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
