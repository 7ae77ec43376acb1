/*
 * A screen where the user accepts or declines the newsletter. The accept button is enabled only
 * while the checkbox is checked. Both buttons show a loading overlay and delegate to
 * NewsletterEnrollVM. Success closes the screen, and failure hides the overlay and shows an error.
 * The view binding exists from onCreate until onDestroy.
 */
package es.welnonix.android.presentation.newsletter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.base.view.AbstractActivityView
import es.welnonix.android.databinding.ActivityNewsletterEnrollBinding
import es.welnonix.android.util.helpers.ErrorHelper

class NewsletterEnrollActivity : AbstractActivityView() {

    companion object {
        /**
         * Starts the activity directly and returns Unit rather than an instance.
         */
        fun newInstance(context: Context) = context.startActivity(
            Intent(
                context,
                NewsletterEnrollActivity::class.java
            )
        )
    }

    private var _binding: ActivityNewsletterEnrollBinding? = null
    private val binding
        get() = _binding!!
    private lateinit var viewModel: NewsletterEnrollVM

    /**
     * No layout id is given here, because onCreate sets the content from the view binding instead.
     */
    override fun getLayoutResId(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityNewsletterEnrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider returns the same NewsletterEnrollVM across configuration changes of
        // this activity.
        viewModel = ViewModelProvider(this)[NewsletterEnrollVM::class.java]
        attachListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun attachListeners() {
        binding.cbNewsletter.setOnCheckedChangeListener { _, state ->
            binding.btPositive.isEnabled = state
        }
        binding.btClose.setOnClickListener {
            finish()
        }
        binding.btPositive.setOnClickListener {
            startLoading()
            // Success hides the loading overlay and closes the screen; a failure hides it and
            // shows the error, leaving the screen open.
            viewModel.acceptNewsletter(onComplete = {
                stopLoading()
                finish()
            }, onError = ::showError)
        }
        // Declining does not depend on the checkbox state.
        binding.btNegative.setOnClickListener {
            startLoading()
            viewModel.declineNewsLetter(onComplete = {
                stopLoading()
                finish()
            }, onError = ::showError)
        }
    }

    private fun showError(error: Throwable) {
        stopLoading()
        // A screen destroyed while the request ran (e.g. turned) has no dialog to show it in.
        if (!isDestroyed) showGenericError(ErrorHelper.getParsedErrorMessage(error))
    }

    private fun startLoading() {
        // Uses the non-null binding, which is safe only because it is called from click handlers
        // while the screen is alive.
        binding.flLoading.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        // Uses safe calls so a callback arriving after onDestroy has cleared _binding does not
        // throw.
        _binding?.flLoading?.visibility = View.GONE
    }
}
