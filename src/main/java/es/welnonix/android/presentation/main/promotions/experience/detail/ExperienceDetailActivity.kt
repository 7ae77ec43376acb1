/*
 * Shows the experience detail screen: onCreate inflates the view binding, sets it as the layout,
 * sets a fixed result code for the caller, then sets up the toolbar. The toolbar's home item is
 * handled in onOptionsItemSelected as back navigation.
 */
package es.welnonix.android.presentation.main.promotions.experience.detail

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityExperienceDetailBinding
import es.welnonix.android.util.NavigationCodes

class ExperienceDetailActivity : AppCompatActivity() {
    private var _binding: ActivityExperienceDetailBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreate assigns it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityExperienceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set at creation, so the caller receives this code when the screen finishes.
        setResult(NavigationCodes.RESULT_PROMOTIONS_EXPERIENCE)
        initToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ico_arrow)
        binding.toolbar.navigationIcon?.setColorFilter(
            resources.getColor(R.color.pumpkin),
            PorterDuff.Mode.SRC_ATOP
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
    }
}
