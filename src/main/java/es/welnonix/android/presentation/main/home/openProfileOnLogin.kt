/*
 * Switches the home fragment's bottom navigation to the profile tab.
 */
package es.welnonix.android.presentation.main.home

import es.welnonix.android.R

internal fun HomeFragment.openProfileOnLogin() {
    navigateBottomNavigationTab(R.id.profileFragment)
}
