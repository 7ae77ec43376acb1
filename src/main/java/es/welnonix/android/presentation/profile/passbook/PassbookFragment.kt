/*
 * Bottom sheet that inflates the passbook profile layout and gets ProfileTabVM from the hosting
 * activity, so every fragment of that activity asking for ProfileTabVM receives the same instance
 * and state.
 */
package es.welnonix.android.presentation.profile.passbook

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabState
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabVM

class PassbookFragment : AbstractBottomSheetView<ProfileTabVM>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_profile_passbook

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ProfileTabVM::class.java)
    }

    /**
     * Uses the fragment as lifecycle owner, so state updates stop reaching it once it is
     * destroyed.
     */
    override fun bindViewState() {
        viewModel
            .viewState
            .observe(this) { state: ProfileTabState ->
            }
    }
}
