/*
 * Cover page of the superking tutorial; its only action is a button that leads to the first
 * animated part.
 */
package es.welnonix.android.presentation.tutorial.superking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialSuperkingFrontPageBinding

class TutorialSuperkingFrontPageFragment : Fragment() {

    private var _binding: FragmentTutorialSuperkingFrontPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialSuperkingFrontPageBinding.inflate(inflater, container, false)

        binding.btnNext.setOnClickListener {
            // Navigates by destination id, so the hosting NavController's graph must contain
            // TutorialSuperking1Fragment.
            findNavController().navigate(R.id.TutorialSuperking1Fragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
