/*
 * Steps the user through five Lottie animations for deactivating an offer, then opens the
 * chapter-end screen. onCreateView loads step 0 at once. Each tap loads the next step while
 * animationIndex is below TOTAL_ANIMATIONS. setLottieAnimation updates the progress bar and labels
 * and starts an asynchronous load of the step's raw composition. The shared
 * animationLoadedListener then sets that composition on the view and plays it. An end-of-animation
 * hook advances from step 3 to step 4 without a tap. Once all five have been loaded, a tap adds
 * TutorialDeactivateOfferEndFragment over this screen and disables further taps.
 */
package es.welnonix.android.presentation.tutorial.deactivateOffer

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

class TutorialDeactivateOfferFragment : Fragment() {

    private var _binding: FragmentTutorialAnimationsBinding? = null
    private val binding get() = _binding!!
    /**
     * Index of the next step to load, not the one showing. It is post-incremented in
     * playNextAnimation, so after step 0 loads it holds 1, and after step 4 it holds 5.
     */
    private var animationIndex = 0
    /**
     * When animationIndex reaches this count (after step 4 has loaded), the next tap opens the end
     * fragment instead of loading another step.
     */
    private val TOTAL_ANIMATIONS = 5
    /**
     * Runs when an asynchronous composition load finishes. It uses _binding?. so a load that
     * completes after onDestroyView is dropped instead of throwing.
     */
    private val animationLoadedListener = LottieListener<LottieComposition> {
        _binding?.lottieAnimationView?.apply {
            setComposition(it)
            playAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTutorialAnimationsBinding.inflate(inflater, container, false)

        // Start animations
        playAnimation()

        // Assumes the host is TutorialActivity; the cast throws under any other activity.
        with(requireActivity() as TutorialActivity) {
            updateCloseButton(R.color.white)
        }

        binding.root.setOnClickListener {
            if (animationIndex < TOTAL_ANIMATIONS) {
                playNextAnimation()
            } else {
                // Adds the end fragment on top of the activity's fragmentContainerView with an
                // empty tag, rather than replacing this fragment.
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerView, TutorialDeactivateOfferEndFragment(), "")
                    .commit()
                // A disabled view does not deliver clicks, so repeated taps cannot stack more end
                // fragments.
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
     * Loads step 0 and registers the end hook once. Each later composition plays in the same view,
     * so the hook fires at the end of every step.
     */
    private fun playAnimation() {
        playNextAnimation()
        binding.lottieAnimationView.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // animationIndex is 4 only while step 3 is the current animation. When step 3
                // finishes, step 4 loads automatically and animationIndex becomes 5, so the hook
                // does not fire again.
                if (animationIndex == 4) playNextAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun playNextAnimation() {
        // Stops the current animation so it does not keep running while the next composition loads
        // asynchronously.
        binding.lottieAnimationView.pauseAnimation()
        setLottieAnimation(animationIndex++)

    }

    private fun setLottieAnimation(index: Int) {
        // The when is an expression: each branch yields the load task for its raw resource, and
        // the listener is attached to whichever task was chosen. The progress bar goes 25, 25, 50,
        // 75, 100 across steps 0–4.
        when (index) {
            0 -> {
                binding.pbProgress.progress = 25
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_deactivate_offer_animation_title_1)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_deactivate_offer_animation_description_1)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_deactivate_offer_1)
            }
            1 -> {
                binding.pbProgress.progress = 25
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_deactivate_offer_animation_title_2)
                // Hidden for steps 1 and 2. Step 3 sets text while it is still hidden, and only
                // step 4 makes it visible again.
                binding.tvDescriptionLabel.visibility = View.GONE
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_deactivate_offer_2)
            }
            2 -> {
                binding.pbProgress.progress = 50
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_deactivate_offer_animation_title_3)
                binding.tvDescriptionLabel.visibility = View.GONE
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_deactivate_offer_3)
            }
            3 -> {
                binding.pbProgress.progress = 75
                binding.tvTitleLabel.text = ""
                binding.tvDescriptionLabel.text = ""
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_deactivate_offer_4)
            }
            4 -> {
                binding.pbProgress.progress = 100
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_deactivate_offer_animation_title_4)
                binding.tvDescriptionLabel.visibility = View.VISIBLE
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_deactivate_offer_animation_description_4)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_deactivate_offer_5)
            }
            else -> LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_deactivate_offer_5)
        }.addListener(animationLoadedListener)
    }

}
