/*
 * Hosts the walkthrough, a pager of three page fragments with a dot indicator and a close button.
 * Pages drive it through WalkthroughManager: next moves one page on and end finishes the activity.
 * The companion's displayIfNeeded gates the launch on a stored preference flag.
 */
package com.belrabex.mo.ux.walkthrough

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.databinding.ActivityWalkthroughHostBinding
import com.belrabex.mo.ux.base.BasicFragmentPagerAdapter
import com.belrabex.mo.ux.walkthrough.page.WalkthroughPageFragment1
import com.belrabex.mo.ux.walkthrough.page.WalkthroughPageFragment2
import com.belrabex.mo.ux.walkthrough.page.WalkthroughPageFragment3

class WalkthroughHostActivity : AppCompatActivity(), WalkthroughManager {

    private var _binding: ActivityWalkthroughHostBinding? = null
    private val binding: ActivityWalkthroughHostBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityWalkthroughHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupPager()
        attachListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Smooth-scrolls to the page after the current one; the first two pages' buttons call this.
     */
    override fun next() {
        binding.vpPages.setCurrentItem(binding.vpPages.currentItem + 1, true)
    }

    override fun end() {
        finish()
    }

    private fun attachListeners() {
        binding.btClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Each fragment is paired with an empty string for the adapter, and the dot layout is tied to
     * the pager only after the adapter is set.
     */
    private fun setupPager() {
        binding.vpPages.adapter = BasicFragmentPagerAdapter(
            WalkthroughPages.map { "" to it },
            supportFragmentManager
        )
        binding.tlDots.setupWithViewPager(binding.vpPages)
    }

    companion object {
        private const val WALKTHROUGH_DISPLAYED_SHARED_PREFERENCES_KEY = "WalkthroughHostActivityDisplayed"

        private val WalkthroughPages = listOf<Fragment>(
            WalkthroughPageFragment1(), WalkthroughPageFragment2(), WalkthroughPageFragment3()
        )

        /**
         * The flag is stored before the launch, so the first call sees false, stores true and
         * starts the activity, and every later call returns at once, even if the user closed the
         * walkthrough straight away.
         */
        fun displayIfNeeded(context: Context) {
            if (MobileOrderingModule.getPreferences().getBoolean(WALKTHROUGH_DISPLAYED_SHARED_PREFERENCES_KEY, false)) {
                return
            }
            
            MobileOrderingModule.getPreferences().edit()
                .putBoolean(WALKTHROUGH_DISPLAYED_SHARED_PREFERENCES_KEY, true)
                .apply()

            context.startActivity(Intent(context, WalkthroughHostActivity::class.java))
        }
    }
}
