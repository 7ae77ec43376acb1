/*
 * Plays the activate-offer chapter as nine Lottie animations, indices 0 to 8, each with its own
 * progress value and texts. animationIndex holds the next index to load: a tap advances one step,
 * and the end listener chains the last two steps on its own once step 6 finishes. Compositions
 * load asynchronously and reach the view only through animationLoadedListener. After the last
 * step, a tap adds the end card over the activity's container and disables further taps.
 */
package es.welnonix.android.presentation.tutorial.activateOffer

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

class TutorialActivateOfferFragment  : Fragment() {

    private var _binding: FragmentTutorialAnimationsBinding? = null
    private val binding get() = _binding!!

    /**
     * Next index to load, not the one on screen. playNextAnimation increments it after use, so it
     * is 1 while step 0 plays.
     */
    private var animationIndex = 0
    /**
     * Must equal the number of indexed branches in setLottieAnimation.
     */
    private val TOTAL_ANIMATIONS = 9

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTutorialAnimationsBinding.inflate(inflater, container, false)

        // Loads step 0 and installs the end listener. animationLoadedListener is a property, so it
        // is already initialized here even though it is declared lower down.
        playAnimation()

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white, false)

        binding.root.setOnClickListener {
            // At 9 every step has been loaded. For example, the first tap after step 8 starts
            // takes the else branch.
            if(animationIndex < TOTAL_ANIMATIONS) {
                playNextAnimation()
            } else {
                // add, not replace, keeps the tutorial under the end card in the same container
                // that holds the NavHostFragment.
                requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerView, TutorialActivateOfferEndFragment(), "")
                    .commit()
                // A disabled view no longer fires its click listener, so repeated taps cannot add
                // a second end card.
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
     * Runs when a composition finishes loading and uses binding, so it does nothing once the view
     * no longer exists.
     */
    private val animationLoadedListener = LottieListener<LottieComposition> {
        val currentBinding = _binding ?: return@LottieListener
        currentBinding.lottieAnimationView.setComposition(it)
        currentBinding.lottieAnimationView.playAnimation()
    }

    private fun playAnimation() {
        playNextAnimation()
        binding.lottieAnimationView.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The test reads the already incremented index. When step 6 ends it is 7, so step 7
            // starts; when step 7 ends, step 8 starts; when step 8 ends it is 9 and playback
            // stops. A tap during step 7 or 8 skips ahead the same way.
            override fun onAnimationEnd(animation: Animator) {
                // The last animations chain into each other without a tap
                if (animationIndex in 7..<TOTAL_ANIMATIONS) {
                    playNextAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun playNextAnimation() {
        // Stops the current animation while the next composition loads asynchronously.
        binding.lottieAnimationView.pauseAnimation()
        // Post-increment: loads the current value, then points animationIndex at the following
        // step.
        setLottieAnimation(animationIndex++)
    }

    /**
     * Each branch updates the progress bar and labels at once and yields a LottieTask. Because the
     * when is an expression, addListener attaches animationLoadedListener to whichever task was
     * chosen.
     */
    private fun setLottieAnimation(index: Int) {
        when (index) {
            0 -> {
                // Progress runs 20, 40, 40, 60, 80, 80, 80, 80, 100 over steps 0 to 8, so some
                // steps leave the bar unchanged.
                binding.pbProgress.progress = 20
                binding.tvTitleLabel.text = getString(R.string.tutorial_activate_offer_animation_title_1)
                binding.tvDescriptionLabel.text = getString(R.string.tutorial_activate_offer_animation_description_1)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_1)
            }

            1 -> {
                binding.pbProgress.progress = 40
                binding.tvTitleLabel.text = getString(R.string.tutorial_activate_offer_animation_title_1)
                binding.tvDescriptionLabel.text = getString(R.string.tutorial_activate_offer_animation_description_1)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_2)
            }

            2 -> {
                binding.pbProgress.progress = 40
                binding.tvTitleLabel.text = getString(R.string.tutorial_activate_offer_animation_title_2)
                binding.tvDescriptionLabel.text = getString(R.string.tutorial_activate_offer_animation_description_2)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_3)
            }

            3 -> {
                binding.pbProgress.progress = 60
                binding.tvTitleLabel.text = getString(R.string.tutorial_activate_offer_animation_title_3)
                binding.tvDescriptionLabel.text = getString(R.string.tutorial_activate_offer_animation_description_3)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_4)
            }

            4 -> {
                binding.pbProgress.progress = 80
                binding.tvTitleLabel.text = getString(R.string.tutorial_activate_offer_animation_title_4)
                binding.tvDescriptionLabel.text = getString(R.string.tutorial_activate_offer_animation_description_4)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_5)
            }

            5 -> {
                binding.pbProgress.progress = 80
                binding.tvTitleLabel.text = getString(R.string.tutorial_activate_offer_animation_title_5)
                // Step 5 hides the description with GONE. It stays hidden through steps 6 and 7,
                // and step 8 makes it visible again.
                binding.tvDescriptionLabel.visibility = View.GONE
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_6)
            }

            6 -> {
                binding.pbProgress.progress = 80
                binding.tvTitleLabel.text = ""
                binding.tvDescriptionLabel.text = ""
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_7)
            }

            7 -> {
                binding.pbProgress.progress = 80
                binding.tvTitleLabel.text = ""
                binding.tvDescriptionLabel.text = ""
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_8)
            }

            8 -> {
                binding.pbProgress.progress = 100
                binding.tvTitleLabel.text = ""
                binding.tvDescriptionLabel.visibility = View.VISIBLE
                binding.tvDescriptionLabel.text = getString(R.string.tutorial_activate_offer_animation_description_6)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_activate_offer_9)
            }

            else -> {
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_5)
            }
        }.addListener(animationLoadedListener)
    }
}
