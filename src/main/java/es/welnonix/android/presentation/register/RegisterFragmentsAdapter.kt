/*
 * Supplies a view pager with two registration pages, the form first and email validation second.
 * Both fragments are created once with the adapter and returned by position.
 */
package es.welnonix.android.presentation.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class RegisterFragmentsAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    private val registerFragments: List<Fragment> = listOf(
        RegisterFormFragment(),
        RegisterValidateEmailFragment()
    )

    override fun getItem(position: Int): Fragment {
        return registerFragments[position]
    }

    override fun getCount(): Int {
        return registerFragments.size
    }

}
