/*
 * Steps through six Lottie animations of a transactions tutorial, each with its own progress
 * value, title and description, and moves forward one step per tap on the screen.
 * playNextAnimation pauses the current animation and passes the next index to setLottieAnimation.
 * That method updates the texts and progress at once and starts an asynchronous load of the raw
 * animation; animationLoadedListener then sets the loaded composition and plays it. animationIndex
 * is the shared counter the tap handler checks to know when every step has been shown, at which
 * point it navigates to R.id.TutorialTransactionEndFragment.
 */
package es.welnonix.android.presentation.tutorial.transactions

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

class TutorialTransactionsFragment : Fragment() {

    private var _binding: FragmentTutorialAnimationsBinding? = null
    private val binding get() = _binding!!
    /**
     * Index of the next animation to load. It starts at 0 and is advanced by playNextAnimation, so
     * it is already 1 once onCreateView has run.
     */
    private var animationIndex = 0
    private val TOTAL_ANIMATIONS = 6

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        _binding = FragmentTutorialAnimationsBinding.inflate(inflater, container, false)
        // Loads step 0 right away, so the first tap shows step 1 rather than step 0.
        playNextAnimation()

        (requireActivity() as TutorialActivity).updateCloseButton(R.color.white)

        binding.root.setOnClickListener {
            // Example: onCreateView leaves the index at 1, five taps play steps 1 to 5 and raise
            // it to 6, and the sixth tap fails the check and navigates on.
            if (animationIndex < TOTAL_ANIMATIONS) playNextAnimation() else {
                findNavController().navigate(R.id.TutorialTransactionEndFragment)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun playNextAnimation() {
        binding.lottieAnimationView.pauseAnimation()
        // The post-increment passes the current index and then advances it; for example, index 2
        // loads step 2 and leaves 3 for the next tap.
        setLottieAnimation(animationIndex++)
    }

    private fun setLottieAnimation(index: Int) {
        // The when block runs before the load starts, so the progress bar and texts change
        // immediately while the animation arrives later through the listener.
        LottieCompositionFactory.fromRawRes(
            requireContext(),
            when (index) {
                0 -> {
                    binding.pbProgress.progress = 16
                    binding.tvTitleLabel.text = getString(R.string.tutorial_transaction_animation_title_1)
                    binding.tvDescriptionLabel.text =
                        getString(R.string.tutorial_transaction_animation_description_1)
                    R.raw.tutorial_transaction_1
                }

                1 -> {
                    binding.pbProgress.progress = 32
                    binding.tvTitleLabel.text =
                        getString(R.string.tutorial_transaction_animation_title_2)
                    binding.tvDescriptionLabel.text =
                        getString(R.string.tutorial_transaction_animation_description_2)
                    R.raw.tutorial_transaction_2
                }

                2 -> {
                    binding.pbProgress.progress = 48
                    binding.tvTitleLabel.text =
                        getString(R.string.tutorial_transaction_animation_title_3)
                    binding.tvDescriptionLabel.text =
                        getString(R.string.tutorial_transaction_animation_description_3)
                    R.raw.tutorial_transaction_3
                }

                3 -> {
                    binding.pbProgress.progress = 80
                    binding.tvTitleLabel.text =
                        getString(R.string.tutorial_transaction_animation_title_5)
                    binding.tvDescriptionLabel.text =
                        getString(R.string.tutorial_transaction_animation_description_5)
                    R.raw.tutorial_transaction_4
                }

                4 -> {
                    binding.pbProgress.progress = 96
                    binding.tvTitleLabel.text =
                        getString(R.string.tutorial_transaction_animation_title_5)
                    binding.tvDescriptionLabel.text =
                        getString(R.string.tutorial_transaction_animation_description_6)
                    R.raw.tutorial_transaction_5
                }

                5 -> {
                    binding.pbProgress.progress = 100
                    binding.tvTitleLabel.text =
                        getString(R.string.tutorial_transaction_animation_title_6)
                    binding.tvDescriptionLabel.text =
                        getString(R.string.tutorial_transaction_animation_description_7)
                    R.raw.tutorial_transaction_6
                }

                else -> R.raw.tutorial_crown_5
            }
        ).addListener(animationLoadedListener)
    }

    private val animationLoadedListener = LottieListener<LottieComposition> { result ->
        if (_binding == null) return@LottieListener
        binding.lottieAnimationView.setComposition(result)
        binding.lottieAnimationView.playAnimation()
    }
}
