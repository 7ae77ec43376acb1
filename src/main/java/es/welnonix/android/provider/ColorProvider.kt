/*
 * Exposes remote-configurable button colors; getDefault returns the DefaultColorProvider
 * singleton.
 */
package es.welnonix.android.provider

/**
 * Power colors
 */

interface ColorProvider {
    companion object {
        fun getDefault(): ColorProvider = DefaultColorProvider
    }

    val homeOrderNowButton: Int
    val homeGroupOrderNowButton: Int
}
