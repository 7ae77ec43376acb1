/*
 * Hosts one tutorial chapter. On first creation it reads the chapter name from the launching
 * intent, picks the matching navigation graph and puts a new NavHostFragment for it into the
 * layout's fragment container. The screens in that graph then run the chapter, and they can
 * restyle or hide the shared close button through updateCloseButton. Both the close button and the
 * back key end the whole activity.
 */
package es.welnonix.android.presentation.tutorial

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityTutorialBinding
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_ACTIVATE_OFFERS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_BUY_CROWNS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_DEACTIVATE_OFFERS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_REDEEM_OFFERS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_SUPERKING
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_TRANSACTIONS
import es.welnonix.android.presentation.tutorial.TutorialConstants.TUTORIAL_CHAPTER_KEY
import es.welnonix.android.util.setVisibleIf

class TutorialActivity : AppCompatActivity() {

    /**
     * Set in onCreate; binding throws if it is read before that.
     */
    private var _binding: ActivityTutorialBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTutorialBinding.inflate(layoutInflater)
        binding.ibClose.setOnClickListener { finish() }
        // On recreation the fragment manager restores the existing NavHostFragment, so building
        // the graph again would restart the chapter. commit() only schedules the transaction, so
        // the container added by setContentView exists by the time it runs.
        if (savedInstanceState == null) handleIntent()
        setContentView(binding.root)
    }

    /**
     * Skips the default back handling, so back closes the tutorial instead of stepping back
     * through the graph's screens.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Called by chapter screens. color is a color resource, resolved against this activity and
     * applied as a tint to the button's background drawable.
     */
    fun updateCloseButton(@ColorRes color: Int, isVisible: Boolean = true) {
        binding.ibClose.setVisibleIf(isVisible)
        binding.ibClose.background.setTint(ContextCompat.getColor(this, color))
    }

    /**
     * A missing extras bundle, a missing key and an unknown value all fall back to
     * nav_graph_tutorial. For example, CHAPTER_SUPERKING loads nav_graph_tutorial_superking.
     */
    private fun handleIntent() {
        intent.extras?.let {
            it.getString(TUTORIAL_CHAPTER_KEY)?.let { chapter ->
                when (chapter) {
                    CHAPTER_BUY_CROWNS ->
                        setUpNavigationGraph(R.navigation.nav_graph_tutorial_crown)
                    CHAPTER_TRANSACTIONS ->
                        setUpNavigationGraph(R.navigation.nav_graph_tutorial_transaction)
                    CHAPTER_ACTIVATE_OFFERS ->
                        setUpNavigationGraph(R.navigation.nav_graph_tutorial_activate_offer)
                    CHAPTER_REDEEM_OFFERS ->
                        setUpNavigationGraph(R.navigation.nav_graph_tutorial_redeem_offer)
                    CHAPTER_SUPERKING ->
                        setUpNavigationGraph(R.navigation.nav_graph_tutorial_superking)
                    CHAPTER_DEACTIVATE_OFFERS ->
                        setUpNavigationGraph(R.navigation.nav_graph_tutorial_deactivate_offer)
                    else -> setUpNavigationGraph(R.navigation.nav_graph_tutorial)
                }
            } ?: run {
                setUpNavigationGraph(R.navigation.nav_graph_tutorial)
            }
        } ?: run {
            setUpNavigationGraph(R.navigation.nav_graph_tutorial)
        }
    }

    private fun setUpNavigationGraph(navGraph: Int) {
        // replace leaves only this host in the container and drops any earlier one.
        val navHostFragment = NavHostFragment.create(navGraph)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, navHostFragment)
            .commit()
    }
}
