package com.belrabex.mo.ux.ordering.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a web page in MobileOrderingWebFragment, which reads the "extra_web_url" extra of this
 * activity's intent. For a payment page the fragment sets the result (801 paid, 800 failed) and
 * finishes the activity.
 */
class MobileOrderingWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 means no title (the id is then left unresolved).
        val titleId = intent.getIntExtra(EXTRA_WEB_TITLE, 0)
        if (titleId != 0) {
            title = getString(titleId)
        }

        // The page fills the window's content view. After a re-creation the fragment manager
        // restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MobileOrderingWebFragment(), FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_WEB_URL = "extra_web_url"
        private const val EXTRA_WEB_TITLE = "extra_web_title"
        private const val FRAGMENT_TAG = "tag_mo_web_fragment"

        fun newInstance(context: Context, url: String, @StringRes titleId: Int): Intent =
            Intent(context, MobileOrderingWebActivity::class.java)
                .putExtra(EXTRA_WEB_URL, url)
                .putExtra(EXTRA_WEB_TITLE, titleId)
    }
}
