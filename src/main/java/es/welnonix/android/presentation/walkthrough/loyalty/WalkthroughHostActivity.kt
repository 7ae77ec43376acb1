package es.welnonix.android.presentation.walkthrough.loyalty

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import es.welnonix.android.BKApplication
import es.welnonix.android.databinding.ActivityWalkthroughHostBinding
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Pages come from the WalkthroughContext extra. The result code given at launch is returned only
 * through end().
 */
class WalkthroughHostActivity : AppCompatActivity(), WalkthroughManager {

    private lateinit var binding: ActivityWalkthroughHostBinding

    private var walkthroughContext: WalkthroughContext? = null
    private var resultCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWalkthroughHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        processExtras()
        setupPager()
        attachListeners()
    }

    override fun next() {
        // On the last page this index is past the end, and ViewPager clamps it, so the page stays
        // put.
        binding.vpPages.setCurrentItem(binding.vpPages.currentItem + 1, true)
    }

    override fun end() {
        setResult(resultCode)
        finish()
    }

    private fun processExtras() {
        resultCode = intent.getIntExtra(RESULT_CODE_EXTRA, 0)
        // If the extra is missing the context stays null, and the pager is built with no pages.
        walkthroughContext = intent.getSerializableExtra(WALKTHROUGH_CONTEXT_EXTRA) as WalkthroughContext?
    }

    private fun attachListeners() {
        binding.btClose.setOnSafeClickListener { end() }
    }

    private fun setupPager() {
        binding.vpPages.adapter = BasicFragmentPagerAdapter(
                (walkthroughContext?.fragmentList ?: emptyList<Fragment>()).map { "" to it },
                supportFragmentManager
        )
        binding.tlDots.setupWithViewPager(binding.vpPages)
    }

    companion object {

        private const val REQUEST_CODE = 1012

        private const val RESULT_CODE_EXTRA = "extra_result_code"
        private const val WALKTHROUGH_CONTEXT_EXTRA = "extra_walkthrough_context"

        /**
         * WARNING: It's responsibility of the agent to enable the system
         * to return the result code via [end] method. Not calling that
         * method will cause the activity NOT to finish its lifecycle.
         *
         * @param showOnlyOnce - mark if this walkthrough should be shown only once
         * @param preferencesKey - must be [unique string] id, because will be used as key
         * within the shared preference file
         *
         * @return intent or null if walkthrough was already displayed
         */
        fun displayIfNeeded(
                context: Context,
                walkthroughContext: WalkthroughContext,
                preferencesKey: String,
                resultCode: Int,
                showOnlyOnce: Boolean = true
        ): Intent? {
            // The stored flag is checked only when showOnlyOnce is true. Otherwise an intent is
            // always built.
            if (BKApplication.getPreferences().getBoolean(preferencesKey, false) && showOnlyOnce) return null

            // The flag is written before the activity starts, so the walkthrough counts as shown
            // once its intent is returned.
            BKApplication.getPreferences().edit().putBoolean(preferencesKey, true).apply()

            return Intent(context, WalkthroughHostActivity::class.java).apply {
                putExtra(RESULT_CODE_EXTRA, resultCode)
                putExtra(WALKTHROUGH_CONTEXT_EXTRA, walkthroughContext)
            }
        }

    }

}
