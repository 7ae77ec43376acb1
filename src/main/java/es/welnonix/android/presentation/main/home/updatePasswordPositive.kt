/*
 * Home-fragment extension that forwards to the fragment's update-password screen navigation.
 */
package es.welnonix.android.presentation.main.home

internal fun HomeFragment.updatePasswordPositive() {
    navigateToUpdatePasswordScreen()
}
