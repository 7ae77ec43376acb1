/*
 * Entry screen of the walkthrough. Once its view exists, it reports a screen event, hides its own
 * layout and navigates straight on to the carousel. It passes along the dynamic link from its
 * arguments when one is present. The binding is created in onCreateView and read through the
 * non-null accessor after that.
 */
package es.welnonix.android.presentation.walkthrough

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.databinding.FragmentWalkthroughIntroBinding
import es.welnonix.android.util.setOnSafeClickListener

class WalkthroughIntroFragment : Fragment() {

    private var _binding: FragmentWalkthroughIntroBinding? = null
    /**
     * Throws if read before onCreateView or after _binding has been set back to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWalkthroughIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The single-step event is sent through the hosting activity before navigation, so it is
        // reported even though the screen is left right away.
        val builder = FirebaseEventScreen.EventScreenBuilder("bienvenido")
            .addStep("bienvenido a la nueva app de burger king")

        val screen = builder.build()
        // This is null when the fragment has no arguments or the key is missing, and null selects
        // the plain action in navigateToWalkthrough.
        val dynamicLink = arguments?.get("DYNAMIC_LINK_URL_NELSON_MOND")
        screen.send(requireActivity())

        navigateToWalkthrough(dynamicLink)

        binding.layoutParent.visibility = View.GONE
        binding.buttonIntroEnter.setOnSafeClickListener {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun navigateToWalkthrough(dynamicLink: Any?) {
        Log.e("INTRO", "args[dyn] ${arguments?.get("DYNAMIC_LINK_URL_NELSON_MOND")?.toString()}")

        val controller = findNavController()
        // A present link travels as the dynamicLink argument and must be a String, or the cast
        // throws. Otherwise only the action id is used, with no arguments.
        dynamicLink?.let {
            controller.navigate(WalkthroughIntroFragmentDirections.actionWalkthroughToCarousel(it as String))
        } ?: controller.navigate(R.id.action_walkthrough_to_carousel)
    }
}
