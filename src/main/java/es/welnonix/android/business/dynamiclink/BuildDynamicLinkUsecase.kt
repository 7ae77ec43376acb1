/*
 * Builds app deep links through Firebase Dynamic Links, either as a long link made locally or as a
 * short link delivered asynchronously. Both public calls share one builder. It turns the caller's
 * key-value pairs into query parameters on a web URL. It then picks the link domain, web URL and
 * iOS bundle id from BKApplication's build and country flags.
 */
package es.welnonix.android.business.dynamiclink

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import es.welnonix.android.BKApplication

private const val DESKTOP_URL_DEV = "https://test-links.example"
private const val DESKTOP_URL_ES_PROD = "https://www.shop-es.example"
private const val DESKTOP_URL_PT_PROD = "https://www.shop-pt.example"
private const val HOST_DEV = "links-dev.example"
private const val HOST_ES = "links-es.example"
private const val HOST_PT = "links-pt.example"
private const val IOS_PROD_ES_PACKAGE = "com.example.app-es"
private const val IOS_PROD_PT_PACKAGE = "com.example.app-pt"
private const val IOS_DEV_ES_PACKAGE = "com.example.app-es-dev"
private const val IOS_DEV_PT_PACKAGE = "com.example.app-pt-dev"

object BuildDynamicLinkUsecase {

    /**
     * The callback runs only when the task succeeds, receiving the short URL as text; on failure
     * it is never called. The task is returned so callers can attach their own listeners.
     */
    fun getShortLink(
        vararg parameters: Pair<String, Any>,
        onShortLinkGenerated: (link: String) -> Unit
    ): Task<ShortDynamicLink> =
        getDynamicLinkBuilder(*parameters).buildShortDynamicLink()
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val shortLink = task.result.shortLink
                onShortLinkGenerated(shortLink.toString())
            }

    /**
     * Built from the same builder with no network round trip.
     */
    fun getLongLink(vararg parameters: Pair<String, Any>): DynamicLink =
        getDynamicLinkBuilder(*parameters)
            .buildDynamicLink()

    private fun getDynamicLinkBuilder(vararg parameters: Pair<String, Any>): DynamicLink.Builder =
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(
                Uri.parse(
                    getDesktopLink(),
                ).buildUpon().apply {
                    // Pairs are appended in order using each value's toString, so ("id", 42) adds
                    // id=42, and a repeated key is added twice rather than replaced.
                    parameters.forEach { parameter ->
                        appendQueryParameter(parameter.first, parameter.second.toString())
                    }
                }.build()
            )
            .setDomainUriPrefix(getDomainPrefix())
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder(getIosParameters()).build()
            )

    private fun getDomainPrefix(): String =
        buildString {
            append("https://")
            append(
                when {
                    // Debug and staging are checked before country, so they use the dev host even
                    // in a Spain or Portugal build. A build with no country flag also falls back
                    // to the dev host.
                    BKApplication.isDebug() || BKApplication.isStaging() -> HOST_DEV
                    BKApplication.isSpain() -> HOST_ES
                    BKApplication.isPortugal() -> HOST_PT
                    else -> HOST_DEV
                }
            )
        }

    private fun getDesktopLink(): String =
        when {
            // Uses the same branch order as getDomainPrefix, so the host and the web URL always
            // come from the same environment.
            BKApplication.isDebug() || BKApplication.isStaging() -> DESKTOP_URL_DEV
            BKApplication.isSpain() -> DESKTOP_URL_ES_PROD
            BKApplication.isPortugal() -> DESKTOP_URL_PT_PROD
            else -> DESKTOP_URL_DEV
        }

    /**
     * Debug or staging selects a dev bundle; any combination not listed falls through to the Spain
     * production bundle.
     */
    private fun getIosParameters(): String =
        when {
            // Portugal is tested before Spain, so a build reporting both countries gets a Portugal
            // bundle.
            BKApplication.isPortugal() && (BKApplication.isDebug() || BKApplication.isStaging()) -> IOS_DEV_PT_PACKAGE
            BKApplication.isPortugal() && BKApplication.isProduction() -> IOS_PROD_PT_PACKAGE
            BKApplication.isSpain() && (BKApplication.isDebug() || BKApplication.isStaging()) -> IOS_DEV_ES_PACKAGE
            else -> IOS_PROD_ES_PACKAGE
        }
}
