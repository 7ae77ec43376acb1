/*
 * Serializable source of walkthrough page fragments, passable as an intent extra.
 */
package es.welnonix.android.presentation.walkthrough.loyalty

import androidx.fragment.app.Fragment

import java.io.Serializable

interface WalkthroughContext : Serializable {

    val fragmentList: List<Fragment>

}
