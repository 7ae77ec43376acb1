/*
 * Supplies the reset-password pager with a fixed list of pages: the form first, then the result.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import es.welnonix.android.presentation.resetPassword.regeneratePassword.form.ResetPasswordFormFragment
import es.welnonix.android.presentation.resetPassword.regeneratePassword.result.ResetPasswordResultFragment

/**
 * Adapter class of the ResetPasswordActivity fragments, which are selected with the ViewPager
 */
class ResetPasswordFragmentsAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Both fragments are built once, when the adapter is created, and getItem returns those same
     * instances every time; position 0 is the form and position 1 is the result.
     */
    private val resetPasswordFragments = listOf(
        ResetPasswordFormFragment(),
        ResetPasswordResultFragment()
    )

    override fun getItem(position: Int): Fragment {
        // Any position outside 0..1 throws IndexOutOfBoundsException.
        return resetPasswordFragments[position]
    }

    override fun getCount(): Int {
        return resetPasswordFragments.size
    }

}
