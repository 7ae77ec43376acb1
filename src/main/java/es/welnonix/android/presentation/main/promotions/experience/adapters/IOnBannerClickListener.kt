/*
 * Callbacks through which the experience adapters pass banner taps to their host: one per action
 * type, a notice for locked banners, and a details request whose banner may be null.
 */
package es.welnonix.android.presentation.main.promotions.experience.adapters

import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem

interface IOnBannerClickListener {

    fun onDeepLinkClicked(deepLink: String)

    fun onWebViewClicked(url: String, title: String)

    fun onExternalLinkClicked(url: String)

    fun onTermsAndConditionsClicked(bodyText: String, title: String)

    fun onLockedBannerClicked()

    fun onOpenDetails(banner: ExperienceBannerItem?)

}
