/*
 * Gives a NavDirections factory for the action that navigates from the profile data screen to the
 * children list.
 */
package es.welnonix.android.presentation.profile.personal_data

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.welnonix.android.R

class ProfileDataFragmentDirections private constructor() {
  companion object {
    fun actionProfileDataFragmentToChildrenListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ProfileDataFragment_to_childrenListFragment)
  }
}
