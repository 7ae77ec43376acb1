/*
 * Wraps the walkthrough-to-carousel action as NavDirections and packs the dynamic link into a
 * Bundle under the dynamicLink key. The private constructor leaves the companion factory as the
 * only way to build one.
 */
package es.welnonix.android.presentation.walkthrough

import android.os.Bundle
import androidx.navigation.NavDirections
import es.welnonix.android.R

class WalkthroughIntroFragmentDirections private constructor() {
  private data class ActionWalkthroughToCarousel(
    val dynamicLink: String = " "
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_walkthrough_to_carousel

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("dynamicLink", this.dynamicLink)
        return result
    }
  }

  companion object {
    fun actionWalkthroughToCarousel(dynamicLink: String = " "): NavDirections =
        ActionWalkthroughToCarousel(dynamicLink)
  }
}
