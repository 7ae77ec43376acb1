/*
 * Hosts the web profile screen with a collapsing header. onCreate inflates the layout, gets the
 * view model and observes its state. Each non-null toolbar state is pushed into the header helper,
 * with this activity as the callbacks and a screen variant picked on every emission. Header
 * actions either close with a result code for the caller or open the QR dialog or the crowns
 * web-view dialog. The companion builds launch intents that carry the title, URL, font size and
 * navigation extras.
 */
package es.welnonix.android.presentation.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import com.belrabex.mo.base.view.BaseActivity

import es.welnonix.android.R
import es.welnonix.android.presentation.main.profile.getcrowns.GetCrownsWebViewDialogFragment
import es.welnonix.android.presentation.main.profile.loyaltyqr.LoyaltyQRDialogFragment
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.widget.CollapsingToolbarCallbacks
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarScreen

class MyBKWebActivity : BaseActivity(), CollapsingToolbarCallbacks {

    private lateinit var viewModel: MyBKVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_my_bk)
        viewModel = ViewModelProvider(this).get(MyBKVM::class.java)
        observeViewState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home acts as back, but the item is still passed to super and that result is returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun observeViewState() {
        viewModel.viewState.observe(this, {
            val headerState = it.toolbarState
            // The initial state has no toolbar state, so nothing is applied until the profile
            // stream emits.
            if (headerState != null) CollapsingToolbarHelper.setCollapsingToolbarState(
                    window.decorView.rootView,
                    headerState,
                    this,
                    if (viewModel.isOfferMigrationPhase2Enabled()) CollapsingToolbarScreen.MY_BK_MIGRATION else CollapsingToolbarScreen.MY_BK
            )
        })

    }

    override fun onCreateAccountClicked() {
        // Asks the caller to navigate to the profile screen, then closes.
        setResult(NavigationCodes.RESULT_NAVIGATE_TO_PROFILE)
        finish()
    }

    override fun onSeeMyCrownsClicked() {
    }

    override fun onSeeMyBKClicked() {

    }

    override fun onSeeMyCodeClicked() {
        showQrCode()
    }

    override fun onFAQClicked() {
    }

    override fun onGetCrownsClicked() {
        // The dialog loads the link built from the session's identifiers at the moment of the tap.
        val fragment = GetCrownsWebViewDialogFragment.newInstance(viewModel.webViewLink())
        fragment.show(supportFragmentManager, "GetCrownsWebView")
    }

    override fun onViewOffersClicked() {
        // Closes with the literal result code 1100 for the caller to handle.
        setResult(1100)
        finish()
    }

    private fun showQrCode() {
        // The QR code is read from the loyalty client's current value at each tap and is not
        // cached.
        LoyaltyQRDialogFragment.newInstance(viewModel.getLoyaltyQRCode())
            .show(supportFragmentManager, "loyalty_qr_dialog_fragment")
    }

    companion object {
        fun newInstance(
                context: Context,
                titleStringId: Int,
                urlToLoad: String,
                type: Int,
                size: Int,
                headerText: String? = null,
                resultNavigationCode: Int? = null
        ): Intent {
            return Intent(context, MyBKWebActivity::class.java).apply {
                // The title is resolved to text here, so the extra carries a string and not the
                // resource id.
                putExtra("web_title", context.getString(titleStringId))
                putExtra("web_url", urlToLoad)
                putExtra("web_type", type)
                putExtra("web_font_size", size)
                putExtra("extra_web_header_text", headerText)
                putExtra("navigation_code", resultNavigationCode)
            }
        }

        /**
         * Shorter overload that uses the same keys but sets no web type and no header text.
         */
        fun newInstance(
                context: Context,
                titleStringId: Int,
                urlToLoad: String,
                size: Int,
                resultNavigationCode: Int? = null
        ): Intent {
            return Intent(context, MyBKWebActivity::class.java).apply {
                putExtra("web_title", context.getString(titleStringId))
                putExtra("web_url", urlToLoad)
                putExtra("web_font_size", size)
                putExtra("navigation_code", resultNavigationCode)
            }
        }
    }
}
