/*
 * Shows a full-screen promo dialog whose localized picture fades in, closes on the close button,
 * and navigates elsewhere when the picture is tapped. The view binding exists only from
 * onCreateView to onDestroyView, and setUpViews runs in onViewCreated, inside that window. A tap
 * sends Spain users to the promotions bottom tab through the activity's callbacks. Other users go
 * to a section, category and item parsed from the localized link data.
 */
package es.welnonix.android.presentation.batman

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.bumptech.glide.Glide
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.batman.BatmanDataParser
import es.welnonix.android.databinding.FragmentBatmanPromoBinding
import es.welnonix.android.presentation.main.MainView
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.util.setOnSafeClickListener

class BatmanPromoDialog: DialogFragment() {

    private var _binding: FragmentBatmanPromoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view callbacks inside
     * that window may use it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBatmanPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBarTransparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree, because the fragment instance can outlive its view.
        _binding = null
    }

    /*
        UI views
     */
    private fun setUpViews() {
        setFadeInAnimation()
        val batmanPicture = LocalizationProvider.getDefault().getBatmanPicture()
        // Loading through the activity ties the image request to the activity's lifecycle rather
        // than to this dialog's view.
        Glide.with(requireActivity()).load(batmanPicture).into(binding.ivBatman)
        binding.btClose.setOnClickListener {
            dismiss()
        }
        binding.ivBatman.setOnSafeClickListener { openDetails() }
    }

    private fun setFadeInAnimation() {
        // Fades from fully transparent to opaque over 2000 ms, fast at first and slowing towards
        // the end.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 2000
        val animation = AnimationSet(false) //false means don't share interpolators
        animation.addAnimation(anim)
        binding.ivBatman.startAnimation(animation)
    }


    //region Logic
    /**
     * In Spain opens the promotions tab; otherwise opens the section
     * described by the promo link data.
     */
    private fun openDetails() {
        if (BKApplication.isSpain()) {
            // Safe cast: if the activity does not implement the callbacks, the tap does nothing.
            val cb = requireActivity() as? MainActivityCallbacks
            cb?.navigateBottomNavigationTab(R.id.promotionsFragment)
        } else {
            val batmanData = LocalizationProvider.getDefault().getBatmanLinkData()
            // The parsed product supplies sec, category and item. The cast below is unchecked, so
            // the host activity must implement MainView.
            val product = BatmanDataParser.parsePtProduct(batmanData)
            (activity as MainView).navigateToSection(
                product.sec,
                product.category,
                product.item,
                null,
                null,
                null
            )
        }
    }
    //endregion
}
