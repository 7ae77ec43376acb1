/*
 * Steps through a twelve-step animated tutorial, showing one Lottie animation per step, and then
 * opens the end screen. animationIndex is the shared cursor: playNextAnimation reads it,
 * increments it and passes the old value to setLottieAnimation. setLottieAnimation updates the
 * progress bar and labels and starts an asynchronous load; its listener plays the loaded
 * animation. onCreateView starts the first step at once, an animator listener advances by itself
 * after certain steps finish, and taps on the root view advance the rest. After the last step, a
 * tap adds TutorialRedeemOfferEndFragment and disables further taps.
 */
package es.welnonix.android.presentation.tutorial.redeemOffer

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

class TutorialRedeemOfferFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if read outside that
     * window; the asynchronous load callback reads _binding for that reason.
     */
    private var _binding: FragmentTutorialAnimationsBinding? = null
    private val binding get() = _binding!!

    /**
     * Matches the when branches 0 to 11 in setLottieAnimation; the click handler compares
     * animationIndex against it to choose between advancing and finishing.
     */
    private val TOTAL_ANIMATIONS = 12

    /**
     * Index of the next step to show, not the one on screen: after step 0 is loaded it is 1, and
     * after the last step (11) it is 12.
     */
    private var animationIndex = 0

    /**
     * Runs when a composition load finishes, which can happen after the view is gone; it returns
     * early when _binding is null so a late load does not touch a destroyed view.
     */
    private val animationLoadedListener: LottieListener<LottieComposition> =
        LottieListener { composition ->
            val currentBinding = _binding ?: return@LottieListener
            currentBinding.lottieAnimationView.setComposition(composition)
            currentBinding.lottieAnimationView.playAnimation()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTutorialAnimationsBinding.inflate(inflater, container, false)

        // Loads step 0 and attaches the auto-advance listener before the view is returned.
        playAnimation()

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white)

        // Once every step has been shown, animationIndex equals 12 and a tap opens the end screen
        // instead of advancing.
        binding.root.setOnClickListener {
            if (animationIndex < TOTAL_ANIMATIONS) playNextAnimation()
            else {
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerView, TutorialRedeemOfferEndFragment(), "")
                    .commit()
                // Disabling the root stops later taps from adding the end fragment again.
                binding.root.isEnabled = false
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // animationIndex is not reset here, so a view recreated for the same instance continues
        // from the current count rather than from step 0.
        _binding = null
    }


    private fun playAnimation() {
        playNextAnimation()
        // The listener fires for every composition the view plays, so it checks animationIndex to
        // tell which step just ended.
        binding.lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Some steps move on by themselves once their animation finishes
                when (animationIndex) {
                    // animationIndex already points past the playing step, so 3, 6 and 8 mean
                    // steps 2, 5 and 7 have just ended; those move on to steps 3, 6 and 8 without
                    // a tap.
                    3, 6, 8 -> playNextAnimation()
                    else -> {}
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun playNextAnimation() {
        // Stops the current step while the next composition loads; the new one only starts in
        // animationLoadedListener.
        binding.lottieAnimationView.pauseAnimation()
        // Post-increment loads the current value and moves the cursor on, e.g. with animationIndex
        // 4, step 4 is loaded and animationIndex becomes 5.
        setLottieAnimation(animationIndex++)
    }

    /**
     * Each step sets the progress bar, title and description, then starts loading its raw
     * animation resource. Description visibility is set only on some steps and carries over to the
     * following ones: steps 1, 8 and 11 hide it and steps 2 and 9 show it again, so steps 3 to 7
     * and step 10 rely on the earlier setting.
     */
    private fun setLottieAnimation(index: Int) {
        val composition = when (index) {
            0 -> {
                // Progress rises in stages of 12 and reaches 100 at step 11, but several steps
                // repeat the previous value; steps 3 to 5 all show 48.
                binding.pbProgress.progress = 12
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_1)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_1)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_1)
            }

            1 -> {
                binding.pbProgress.progress = 24
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_2)
                binding.tvDescriptionLabel.visibility = View.GONE
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_2)
            }

            2 -> {
                binding.pbProgress.progress = 36
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_3)
                binding.tvDescriptionLabel.visibility = View.VISIBLE
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_3)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_3)
            }

            3 -> {
                binding.pbProgress.progress = 48
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_3)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_3)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_4)
            }

            4 -> {
                binding.pbProgress.progress = 48
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_3)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_3)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_5)
            }

            5 -> {
                binding.pbProgress.progress = 48
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_4)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_4)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_6)
            }

            6 -> {
                binding.pbProgress.progress = 60
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_4)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_4)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_7)
            }

            7 -> {
                binding.pbProgress.progress = 60
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_4)
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_4)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_8)
            }

            8 -> {
                binding.pbProgress.progress = 72
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_5)
                binding.tvDescriptionLabel.visibility = View.GONE
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_9)
            }

            9 -> {
                binding.pbProgress.progress = 84
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_6)
                binding.tvDescriptionLabel.visibility = View.VISIBLE
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_6)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_10)
            }

            10 -> {
                binding.pbProgress.progress = 84
                binding.tvTitleLabel.text = ""
                binding.tvDescriptionLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_description_7)
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_11)
            }

            11 -> {
                binding.pbProgress.progress = 100
                binding.tvTitleLabel.text =
                    getString(R.string.tutorial_redeem_offer_animation_title_8)
                binding.tvDescriptionLabel.visibility = View.GONE
                LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_redeem_offer_12)
            }

            else -> LottieCompositionFactory.fromRawRes(requireContext(), R.raw.tutorial_crown_5)
        }
        // The composition loads asynchronously; the listener applies it and plays it once it is
        // ready.
        composition.addListener(animationLoadedListener)
    }
}
