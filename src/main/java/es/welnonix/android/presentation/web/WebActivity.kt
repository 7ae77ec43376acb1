/*
 * Hosts either a PDF viewer or a web view for a URL passed through intent extras, with a toolbar
 * titled from the "web_title" extra. The companion's newInstance builders fill those extras, and
 * onCreate reads them in order: toolbar first, then the content fragment, then the activity
 * result. PdfFragment and WebFragment read the same intent again through their activity to get the
 * URL, type and font size.
 */
package es.welnonix.android.presentation.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import es.welnonix.android.R
import es.welnonix.android.util.NavigationCodes

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        initToolbar()
        initFragment()
        setResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The home item triggers back navigation and is still passed on to the superclass, whose
        // return value is used.
        return super.onOptionsItemSelected(item)
    }

    private fun setResult() {
        // A missing or null "navigation_code" reads as -1. Any other value, whatever it is, sets
        // the same RESULT_PROMOTIONS_EXPERIENCE result, so callers only control whether a result
        // is set, not which one. WebFragment's payment handling can later override this result.
        val code = intent.getIntExtra("navigation_code", -1)
        if (code != -1) {
            setResult(NavigationCodes.RESULT_PROMOTIONS_EXPERIENCE)
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            toolbar.setNavigationIcon(R.drawable.ico_arrow)
            // The arrow is set as the toolbar's navigation icon while the action bar's own home
            // and up displays are turned off.
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
            title = intent.getStringExtra("web_title")
        }
    }

    private fun initFragment() {
        val webUrl = intent.getStringExtra("web_url")
        val isPdf = webUrl?.contains(PDF_EXTENSION) ?: false
        val contentFragment = if (isPdf) {
            PdfFragment()
        } else {
            WebFragment()
        }
        // replace swaps out any fragment already in the container under the shared tag, so a
        // re-created activity does not stack a second content fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.webViewFragmentContainer, contentFragment, FRAGMENT_TAG)
            .commit()
    }

    companion object {
        const val FRAGMENT_TAG = "tag_web_fragment"
        const val PDF_EXTENSION = ".pdf"

        /**
         * Only this overload sets "web_type" and the header text. The others leave them unset, so
         * WebFragment falls back to type 0 (normal) with no custom header.
         */
        fun newInstance(context: Context, titleStringId: Int, urlToLoad: String, @WebViewType type: Int, @WebViewFontSize size: Int, headerText: String? = null, resultNavigationCode: Int? = null): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("web_title", context.getString(titleStringId))
            intent.putExtra("web_url", urlToLoad)
            intent.putExtra("web_type", type)
            intent.putExtra("web_font_size", size)
            intent.putExtra("extra_web_header_text", headerText)
            intent.putExtra("navigation_code", resultNavigationCode)
            return intent
        }

        /**
         * Resolves the title from a string resource and omits the web type, so a page opened this
         * way never gets payment handling.
         */
        fun newInstance(context: Context, titleStringId: Int, urlToLoad: String, @WebViewFontSize size: Int, resultNavigationCode: Int? = null): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("web_title", context.getString(titleStringId))
            intent.putExtra("web_url", urlToLoad)
            intent.putExtra("web_font_size", size)
            intent.putExtra("navigation_code", resultNavigationCode)
            return intent
        }

        /**
         * Same as the previous overload but takes the title text directly.
         */
        fun newInstance(context: Context, titleString: String, urlToLoad: String, @WebViewFontSize size: Int, resultNavigationCode: Int? = null): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("web_title", titleString)
            intent.putExtra("web_url", urlToLoad)
            intent.putExtra("web_font_size", size)
            intent.putExtra("navigation_code", resultNavigationCode)
            return intent
        }
    }
}
