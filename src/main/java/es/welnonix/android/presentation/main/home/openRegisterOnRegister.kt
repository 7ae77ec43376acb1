/*
 * Selects the profile tab, then starts the registration activity; requireContext throws if the
 * fragment is not attached.
 */
package es.welnonix.android.presentation.main.home

import android.content.Intent
import es.welnonix.android.R
import es.welnonix.android.presentation.register.RegisterActivity

internal fun HomeFragment.openRegisterOnRegister() {
    navigateBottomNavigationTab(R.id.profileFragment)
    startActivity(Intent(requireContext(), RegisterActivity::class.java))
}
