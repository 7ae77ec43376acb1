/*
 * Second walkthrough page, whose next button asks the host activity to move the pager on by one
 * page.
 */
package com.belrabex.mo.ux.walkthrough.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belrabex.mo.databinding.FragmentWalkthroughPageFragment2Binding
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.walkthrough.WalkthroughManager

class WalkthroughPageFragment2: Fragment() {

    private var _binding: FragmentWalkthroughPageFragment2Binding? = null
    private val binding: FragmentWalkthroughPageFragment2Binding get() = _binding!!

    /**
     * The container is not attached to here because the fragment system adds the returned root;
     * the binding is kept for attachListeners.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentWalkthroughPageFragment2Binding.inflate(inflater, container, false)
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
     * Requires a WalkthroughManager host: a null activity after detaching skips the call, and a
     * host of another type throws ClassCastException.
     */
    private fun attachListeners() {
        binding.btNext.setOnSafeClickListener {
            (activity as WalkthroughManager?)?.next()
        }
    }
}
