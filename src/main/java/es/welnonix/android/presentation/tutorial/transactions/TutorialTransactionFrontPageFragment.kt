/*
 * Inflates the transactions tutorial front page and, when the next button is tapped, navigates to
 * the R.id.TutorialTransactionFragment destination. The view binding is held only while the
 * fragment's view exists.
 */
package es.welnonix.android.presentation.tutorial.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentTutorialTransactionsFrontPageBinding

class TutorialTransactionFrontPageFragment : Fragment() {

    private var _binding: FragmentTutorialTransactionsFrontPageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        _binding = FragmentTutorialTransactionsFrontPageBinding.inflate(inflater, container, false)

        binding.btnNext.setOnClickListener {
            findNavController().navigate(R.id.TutorialTransactionFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed stops the fragment from holding on to
        // the old view hierarchy while it sits on the back stack.
        _binding = null
    }

}
