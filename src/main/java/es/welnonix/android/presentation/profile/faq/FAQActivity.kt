/*
 * Shows an FAQ screen from a view-binding layout with a tinted arrow on its toolbar;
 * ProfileFAQFragment starts it with a page id and title in the intent extras to open a nested
 * page.
 */
package es.welnonix.android.presentation.profile.faq

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityFaqBinding

class FAQActivity : AppCompatActivity() {

    private var _binding: ActivityFaqBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
    }

    /**
     * The home item goes back via onBackPressed, and the call still falls through to super for its
     * return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ico_arrow)

        // The null check guards the !! below; SRC_ATOP paints the colour only over the icon's
        // opaque pixels.
        if (binding.toolbar.navigationIcon != null) {
            binding.toolbar.navigationIcon!!.setColorFilter(
                resources.getColor(R.color.pumpkin),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
    }
}
