/*
 * Shows either the signed-in or the signed-out profile tab inside a child container. onCreateView
 * inflates the binding and fetches the view model, and onViewCreated then uses the view model to
 * pick the tab, which receives this fragment's arguments.
 */
package es.welnonix.android.presentation.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentProfileContainerBinding
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment

class ProfileContainerFragment : Fragment() {
    private var _binding: FragmentProfileContainerBinding? = null
    /**
     * Throws if read while _binding is null, for example before onCreateView runs.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ProfileContainerVM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfileContainerBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The view model is scoped to this fragment, so the same instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(ProfileContainerVM::class.java)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the earlier child, so skipping here avoids
        // stacking a second copy.
        if (childFragmentManager.findFragmentById(R.id.profileFragmentContainer) == null) {
            switchUserState()
        }
    }

    fun switchUserState() {
        val fragment: Fragment = if (viewModel.isUserLoggedIn()) {
            ProfileTabFragment()
        } else {
            ProfileLoginTabFragment()
        }

        fragment.arguments = arguments
        // Each call replaces the container's child and adds a back stack entry, so back returns to
        // the previous tab.
        childFragmentManager.beginTransaction()
            .replace(R.id.profileFragmentContainer, fragment, "TAG")
            .addToBackStack(null)
            .commit()
    }
}
