/*
 * Last walkthrough page, whose button calls end on the host, which in WalkthroughHostActivity
 * finishes the activity.
 */
package com.belrabex.mo.ux.walkthrough.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belrabex.mo.databinding.FragmentWalkthroughPageFragment3Binding
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.walkthrough.WalkthroughManager

class WalkthroughPageFragment3: Fragment() {

    private var _binding: FragmentWalkthroughPageFragment3Binding? = null
    private val binding: FragmentWalkthroughPageFragment3Binding get() = _binding!!

    /**
     * Inflates unattached, leaving the fragment system to add the returned root, and keeps the
     * binding for attachListeners.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentWalkthroughPageFragment3Binding.inflate(inflater, container, false)
            .also {
                _binding = it
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Calls end rather than next; a null activity skips the call, and a host that is not a
     * WalkthroughManager throws ClassCastException.
     */
    private fun attachListeners() {
        binding.btNext.setOnSafeClickListener {
            (activity as WalkthroughManager?)?.end()
        }
    }
}
