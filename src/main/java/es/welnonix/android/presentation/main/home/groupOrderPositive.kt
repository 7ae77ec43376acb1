/*
 * Home-fragment extension that simply starts the fragment's group order flow.
 */
package es.welnonix.android.presentation.main.home

internal fun HomeFragment.groupOrderPositive() {
    startGroupOrderFlow()
}
