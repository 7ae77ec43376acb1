/*
 * Runs the first part of the superking tutorial as a tap-driven sequence of two Lottie animations,
 * each with its own texts and progress value, and then moves on to the intermediate screen. A tap
 * on the root view advances animationIndex through playNextAnimation. setLottieAnimation then
 * picks the texts and animation resource and starts an asynchronous load. The shared listener
 * plays the animation once it has loaded. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package es.welnonix.android.presentation.tutorial.superking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialAnimationsBinding
import es.welnonix.android.presentation.tutorial.TutorialActivity

class TutorialSuperking1Fragment : Fragment() {

    private var _binding: FragmentTutorialAnimationsBinding? = null
    private val binding get() = _binding!!

    /**
     * Index of the next animation to load; playNextAnimation post-increments it, so it is 1 after
     * the first load and 2 after the second.
     */
    private var animationIndex = 0

    private val TOTAL_ANIMATIONS = 2

    private val animationLoadedListener =
        LottieListener<LottieComposition> {
            // Loading finishes asynchronously, so the view may already be destroyed by then; in
            // that case the result is ignored.
            val binding = _binding ?: return@LottieListener
            binding.lottieAnimationView.setComposition(it)
            binding.lottieAnimationView.playAnimation()
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialAnimationsBinding.inflate(inflater, container, false)
        // Reset so that a recreated view starts again from the first animation and a progress of
        // 25.
        animationIndex = 0
        playNextAnimation()

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white)

        binding.root.setOnClickListener {

            // With TOTAL_ANIMATIONS = 2, the first tap sees index 1 and loads the second
            // animation, and the next tap sees 2 and navigates away.
            if (animationIndex < TOTAL_ANIMATIONS) {
                playNextAnimation()
            } else {
                findNavController().navigate(R.id.TutorialSuperkingIntermediateFragment)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun playNextAnimation() {
        // Stops the animation on screen while the next one loads.
        binding.lottieAnimationView.pauseAnimation()
        setLottieAnimation(animationIndex++)
    }

    private fun setLottieAnimation(animationIndex: Int) {
        val task = when (animationIndex) {
            0 -> {
                // Only the first step sets the title; the second step keeps it and changes only
                // the description.
                binding.tvTitleLabel.text = getString(R.string.tutorial_superking_animation_title_1)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_superking_animation_description_1)
                binding.pbProgress.setProgress(25)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_superking_1)
            }

            1 -> {
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_superking_animation_description_2)
                binding.pbProgress.setProgress(50)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_superking_2)
            }


            else -> LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_superking_2)
        }


        task.addListener(animationLoadedListener)
    }
}
