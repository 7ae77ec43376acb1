/*
 * Runs the second part of the superking tutorial as two more tap-driven Lottie animations, moving
 * the progress bar on from 75 to 100. After the last animation, the end screen is added on top.
 * Every composition load is kept in loadTasks, so its listener can be removed when the view is
 * destroyed. The listener also checks that the binding still exists. animationIndex counts the
 * loads started through playAnimation and skipAnimation.
 */
package es.welnonix.android.presentation.tutorial.superking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialAnimationsBinding
import es.welnonix.android.presentation.tutorial.TutorialActivity

class TutorialSuperking2Fragment : Fragment() {

    private var _binding: FragmentTutorialAnimationsBinding? = null
    private val binding get() = _binding!!

    /**
     * Unlike in the first part, this is not reset in onCreateView; it is 0 only for a new fragment
     * instance.
     */
    private var animationIndex = 0

    private val TOTAL_ANIMATIONS = 2

    /**
     * Every task started by setLottieAnimation is kept here; the list is emptied in onDestroyView.
     */
    private val loadTasks = mutableListOf<LottieTask<LottieComposition>>()

    private val animationLoadedListener =
        LottieListener<LottieComposition> {
            _binding?.let { b ->
                b.lottieAnimationView.setComposition(it)
                b.lottieAnimationView.playAnimation()
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialAnimationsBinding.inflate(inflater, container, false)
        playAnimation()

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white)

        binding.root.setOnClickListener {

            // The first tap sees index 1 and loads the second animation, and the next tap sees 2
            // and shows the end screen.
            if (animationIndex < TOTAL_ANIMATIONS) {
                skipAnimation()
            } else {

                // The end fragment is added to the activity's container through a plain
                // transaction, so it appears as a view on top of this one rather than as a
                // separate dialog.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainerView, TutorialSuperkingEndFragment(), "")
                    .commit()
                // A disabled view no longer performs clicks, so further taps do not add the end
                // screen again.
                binding.root.isEnabled = false
            }

        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener keeps pending loads from calling back into this fragment after
        // its view is gone.
        loadTasks.forEach { it.removeListener(animationLoadedListener) }
        loadTasks.clear()
        _binding = null
    }

    private fun playAnimation() {
        setLottieAnimation(animationIndex++)
    }

    /**
     * Works like playAnimation but first stops the animation on screen.
     */
    private fun skipAnimation() {
        binding.lottieAnimationView.pauseAnimation()
        setLottieAnimation(animationIndex++)
    }

    private fun setLottieAnimation(animationIndex: Int) {
        val task = when (animationIndex) {
            0 -> {
                binding.tvTitleLabel.text = getString(R.string.tutorial_superking_animation_title_3)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_superking_animation_description_3)
                binding.pbProgress.setProgress(75)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_superking_3)
            }

            1 -> {
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_superking_animation_description_4)
                binding.pbProgress.setProgress(100)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_superking_4)
            }


            else -> LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_superking_4)
        }


        loadTasks.add(task)
        task.addListener(animationLoadedListener)
    }
}
