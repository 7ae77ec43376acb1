/*
 * Shows the list of tutorial chapters. Each row starts TutorialActivity with its chapter name
 * under TUTORIAL_CHAPTER_KEY, and TutorialActivity maps that name to a navigation graph. This
 * activity is not finished when it launches a chapter, so closing a chapter returns to the list,
 * while back or the back icon closes the list.
 */
package es.welnonix.android.presentation.tutorial

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import es.welnonix.android.databinding.ActivityTutorialChaptersBinding
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_ACTIVATE_OFFERS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_BUY_CROWNS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_DEACTIVATE_OFFERS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_REDEEM_OFFERS
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_SUPERKING
import es.welnonix.android.presentation.tutorial.TutorialConstants.CHAPTER_TRANSACTIONS
import es.welnonix.android.presentation.tutorial.TutorialConstants.TUTORIAL_CHAPTER_KEY

class TutorialChaptersActivity : AppCompatActivity() {

    private var _binding: ActivityTutorialChaptersBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTutorialChaptersBinding.inflate(layoutInflater)
        // The listeners read binding, so this call has to come after the inflate above.
        setClickListeners()
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * The row-to-chapter pairs here must stay in step with the when in
     * TutorialActivity.handleIntent.
     */
    fun setClickListeners() {
        binding.run {
            ibBack.setOnClickListener { finish() }

            llChapterCrown
                .setOnClickListener { navigateToTutorial(CHAPTER_BUY_CROWNS) }

            llActivateOfferChapter
                .setOnClickListener { navigateToTutorial(CHAPTER_ACTIVATE_OFFERS) }

            llDeactivateOfferChapter
                .setOnClickListener { navigateToTutorial(CHAPTER_DEACTIVATE_OFFERS) }

            llExchangeOfferChapter
                .setOnClickListener { navigateToTutorial(CHAPTER_REDEEM_OFFERS) }

            llSuperkingChapter
                .setOnClickListener { navigateToTutorial(CHAPTER_SUPERKING) }

            llTransactionChapter
                .setOnClickListener { navigateToTutorial(CHAPTER_TRANSACTIONS) }
        }
    }

    /**
     * value should be one of the TutorialConstants chapter names; any other string opens the
     * default nav_graph_tutorial.
     */
    private fun navigateToTutorial(value: String) {
        val intent = Intent(this, TutorialActivity::class.java).apply {
            putExtra(TUTORIAL_CHAPTER_KEY, value)
        }
        startActivity(intent)
    }
}
