package es.welnonix.android.presentation.profile.personal_data.children.list

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.homeria.Child

/**
 * children stays null until the profile's children list first arrives.
 */
data class ProfileChildrenState(
    var children: List<Child>?,
    var isLoading: Boolean = false
) : AbstractState()
