/*
 * Runs the crown tutorial as five animated steps. Each step sets a progress value and texts and
 * loads a Lottie animation asynchronously. The shared animationIndex decides which step comes
 * next: playNextAnimation starts the current step and then advances the index. The first step
 * advances on its own when its animation ends, and taps on the root view start the later steps.
 * After the last step, a tap adds the end dialog on top.
 */
package es.welnonix.android.presentation.tutorial.crowns

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialAnimationsBinding
import es.welnonix.android.presentation.tutorial.TutorialActivity

class TutorialCrownFragment : Fragment() {
    private var _binding: FragmentTutorialAnimationsBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the next step to start, so after a step starts it equals the number of steps started
     * so far.
     */
    private var animationIndex = 0
    /**
     * Once animationIndex reaches this count, a tap ends the tutorial instead of starting a step.
     */
    private val TOTAL_ANIMATIONS = 5

    /**
     * Every load hands its composition to this one listener, so whichever composition arrives last
     * stays on screen and plays.
     */
    private val animationLoadedListener = LottieListener<LottieComposition> {
        // Loading can finish after onDestroyView has cleared the binding. In that case the
        // composition is dropped.
        if (_binding == null) return@LottieListener
        binding.lottieAnimationView.setComposition(it)
        binding.lottieAnimationView.playAnimation()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTutorialAnimationsBinding.inflate(inflater, container, false)
        // Starts step 0 and adds the end listener before the click handler exists, so the opening
        // steps need no tap.
        playAnimation()

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white)

        binding.root.setOnClickListener {
            // Example: creation leaves the index at 1, and the auto-advance moves it to 2. Taps
            // then start steps 2, 3 and 4, which leaves it at 5, so the next tap opens the end
            // screen.
            if (animationIndex < TOTAL_ANIMATIONS) {
                playNextAnimation()
            } else {
                // Uses add rather than replace, so this fragment stays underneath the end dialog
                // in fragmentContainerView.
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerView, TutorialCrownEndFragment(), "")
                    .commit()
                // A disabled view no longer fires its click listener, so further taps cannot add a
                // second end dialog.
                binding.root.isEnabled = false
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Must run after the binding is inflated, since both calls read binding.
     */
    private fun playAnimation() {
        playNextAnimation()
        binding.lottieAnimationView.addAnimatorListener(
            object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The opening animations advance on their own once they end.
                override fun onAnimationEnd(animation: Animator) {
                    // Only the end of step 0 passes this check: at that point the index is 1, and
                    // loading step 1 raises it to 2. Later endings wait for a tap.
                    if (animationIndex < 2) {
                        playNextAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            }
        )
    }

    private fun playNextAnimation() {
        // Stops the animation that is playing so it does not keep running while the next
        // composition loads.
        binding.lottieAnimationView.pauseAnimation()
        // The post-increment passes the current step and leaves the field pointing at the
        // following one.
        setLottieAnimation(animationIndex++)
    }

    private fun setLottieAnimation(index: Int) {
        // Steps 0 and 1 share progress 25 and the first texts and differ only in their raw
        // animation. Steps 2, 3 and 4 show 50, 75 and 100.
        val task = when (index) {
            0 -> {
                binding.apply {
                    pbProgress.setProgress(25)
                    tvTitleLabel.text = getString(R.string.tutorial_crown_animation_title_1)
                    tvDescriptionLabel.text = getString(R.string.tutorial_crown_animation_description_1)
                }
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_1)
            }
            1 -> {
                binding.apply {
                    pbProgress.setProgress(25)
                    tvTitleLabel.text = getString(R.string.tutorial_crown_animation_title_1)
                    tvDescriptionLabel.text = getString(R.string.tutorial_crown_animation_description_1)
                }
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_2)
            }
            2 -> {
                binding.apply {
                    pbProgress.setProgress(50)
                    tvTitleLabel.text = getString(R.string.tutorial_crown_animation_title_2)
                    tvDescriptionLabel.text = getString(R.string.tutorial_crown_animation_description_2)
                }
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_3)
            }
            3 -> {
                binding.apply {
                    pbProgress.setProgress(75)
                    tvTitleLabel.text = getString(R.string.tutorial_crown_animation_title_3)
                    tvDescriptionLabel.text = getString(R.string.tutorial_crown_animation_description_3)
                }
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_4)
            }
            4 -> {
                binding.apply {
                    pbProgress.setProgress(100)
                    tvTitleLabel.text = getString(R.string.tutorial_crown_animation_title_4)
                    tvDescriptionLabel.text = getString(R.string.tutorial_crown_animation_description_4)
                }
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_5)
            }
            else -> {
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_5)
            }
        }
        // The task reports its result to the listener when loading finishes, which may be after
        // this method has returned.
        task.addListener(animationLoadedListener)
    }

}
