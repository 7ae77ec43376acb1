/*
 * Shows the closing tutorial screen as a DialogFragment. It calls the host TutorialActivity's
 * updateCloseButton with sepia and true, and finishes the activity when the next button is tapped.
 */
package es.welnonix.android.presentation.tutorial.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialEndBinding
import es.welnonix.android.presentation.tutorial.TutorialActivity

class TutorialEndFragment : DialogFragment() {

    private var _binding: FragmentTutorialEndBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; outside that
     * window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        _binding = FragmentTutorialEndBinding.inflate(inflater, container, false)
        (requireActivity() as TutorialActivity).updateCloseButton(R.color.sepia, true)

        binding.btnNext.setOnClickListener {
            activity?.finish()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
