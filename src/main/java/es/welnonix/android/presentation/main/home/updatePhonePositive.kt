/*
 * Home-fragment extension that forwards to the fragment's update-phone-number screen navigation.
 */
package es.welnonix.android.presentation.main.home

internal fun HomeFragment.updatePhonePositive() {
    navigateToUpdatePhoneNumberScreen()
}
