/*
 * A compound view that inflates a migration warning banner and fills its title, subtitle and "view
 * more" link according to a screen-type constant. setBannerType routes each type to one of four
 * private setup methods, with home and profile sharing one. For home, profile and phase 0, fields
 * of LoyaltyMigrationHeaderData override string-resource defaults, while phases 1 and 2 use
 * resources only. The home/profile setup is the only one that wires the link, which opens a web
 * FAQ screen through the Activity passed in. The other setups hide the link.
 */
package es.welnonix.android.presentation.migrateoffers

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.utils.changeFontForWord

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.databinding.LayoutWidgetMigrateOffersBinding
import es.welnonix.android.presentation.profile.activity.ProfileActionsNavigation
import es.welnonix.android.presentation.web.MyBKWebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.setOnSafeClickListener

class WidgetOfferWarning(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {

    private var _binding: LayoutWidgetMigrateOffersBinding? = null
    /**
     * Throws if read while _binding is null; init sets it and nothing here clears it, so it is
     * non-null from construction on.
     */
    val binding get() = _binding!!

    companion object {
        /**
         * The values are not in declaration order: home 0, phase 1 is 1, profile 2, phase 2 is 3,
         * phase 0 is 4.
         */
        const val TYPE_SCREEN_HOME = 0
        const val TYPE_SCREEN_PROFILE = 2
        const val TYPE_SCREEN_OFFERS_PHASE_1 = 1
        const val TYPE_SCREEN_OFFERS_PHASE_2 = 3
        const val TYPE_SCREEN_OFFERS_PHASE_0 = 4

        /**
         * Lint checks that callers of setBannerType pass only these five values.
         */
        @IntDef(TYPE_SCREEN_HOME, TYPE_SCREEN_OFFERS_PHASE_1, TYPE_SCREEN_PROFILE, TYPE_SCREEN_OFFERS_PHASE_2, TYPE_SCREEN_OFFERS_PHASE_0)
        @Retention(AnnotationRetention.SOURCE)
        annotation class WidgetMinimumOrderHeaderType
    }

    init {
        // Passing this as parent attaches the inflated layout as children of this
        // ConstraintLayout.
        _binding = LayoutWidgetMigrateOffersBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setBannerType(
        @WidgetMinimumOrderHeaderType bannerType: Int,
        loyaltyMigrationHeaderData: LoyaltyMigrationHeaderData,
        activity: Activity? = null
    ) {
        // There is no else branch, so an int outside the five constants leaves the views
        // unchanged. Setups only hide views and never make them visible again, so what shows
        // depends on earlier calls on the same instance.
        when (bannerType) {
            // The header title is not used here, because this setup hides the title view.
            TYPE_SCREEN_HOME, TYPE_SCREEN_PROFILE -> setWarningForHome(
                activity = activity,
                message = loyaltyMigrationHeaderData.description ?: BKApplication.getStringResource(
                    R.string.offers_migration_home
                ),
                loyaltyMigrationHeaderData.buttonText ?: BKApplication.getStringResource(
                    R.string.promotions_coupon_view_more
                )
            )

            TYPE_SCREEN_OFFERS_PHASE_1 -> setWarningForOffersPhase1()

            TYPE_SCREEN_OFFERS_PHASE_2 -> setWarningForOffersPhase2()

            // Its fallbacks are the same resources phase 1 uses, so with null title and
            // description, phase 0 looks like phase 1.
            TYPE_SCREEN_OFFERS_PHASE_0 -> setWarningForOffersPhase0(
                title = loyaltyMigrationHeaderData.title ?: BKApplication.getStringResource(R.string.offers_migration_title),
                subTitle = loyaltyMigrationHeaderData.description ?: BKApplication.getStringResource(R.string.offers_migration_body)
            )
        }
    }


    /**
     * Launches only if the activity implements one of the two interfaces; any other Activity gets
     * no navigation. Both branches build the same intent, because launch is reached through each
     * interface type separately.
     */
    internal fun showMyBkWebActivity(activity: Activity) {
        when (activity) {
            is MainActivityCallbacks -> activity.launch(
                MyBKWebActivity.newInstance(
                    context = activity,
                    titleStringId = R.string.form_contact_reason_my_burger_king,
                    urlToLoad = Constants.getFaqMbkUrl(),
                    size = WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL
                )
            )

            is ProfileActionsNavigation -> activity.launch(
                MyBKWebActivity.newInstance(
                    context = activity,
                    titleStringId = R.string.form_contact_reason_my_burger_king,
                    urlToLoad = Constants.getFaqMbkUrl(),
                    size = WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL
                )
            )
        }
    }

    private fun setWarningForHome(activity: Activity?, message: String, buttonTitle: String) {
        binding.textAlertMessageTitle.isVisible = false
        binding.textAlertMessageSubtitle.text = message
        binding.textAlertViewMore.text = buttonTitle
        binding.textAlertViewMore.setOnSafeClickListener {
            // Uses the activity captured when the banner was set; with a null activity, the click
            // does nothing.
            activity?.also { showMyBkWebActivity(it) }
        }
        // Underlines through the TextView's paint rather than styled text, so the whole link text
        // is underlined.
        binding.textAlertViewMore.paint?.isUnderlineText = true
    }

    private fun setWarningForOffersPhase0(title: String, subTitle: String) {
        binding.textAlertMessageTitle.text = title
        binding.textAlertMessageSubtitle.text = subTitle
        binding.textAlertViewMore.isVisible = false
    }
    private fun setWarningForOffersPhase1() {
        binding.textAlertMessageTitle.text = BKApplication.getStringResource(R.string.offers_migration_title)
        binding.textAlertMessageSubtitle.text = BKApplication.getStringResource(R.string.offers_migration_body)
        binding.textAlertViewMore.isVisible = false
    }

    private fun setWarningForOffersPhase2() {
        binding.textAlertMessageTitle.isVisible = false
        // The text is set before changeFontForWord runs on this same view.
        binding.textAlertMessageSubtitle.text = BKApplication.getStringResource(R.string.offers_migration_phase_2_body)
        // If the font cannot be loaded, the subtitle keeps its default typeface.
        ResourcesCompat.getFont(context, R.font.flame_regular)?.let { typeFace->
            binding.textAlertMessageSubtitle.changeFontForWord(
                context.getString(R.string.offers_migration_phase_2_body_font_word),
                typeFace
            )
        }
        binding.textAlertViewMore.isVisible = false
    }
}
