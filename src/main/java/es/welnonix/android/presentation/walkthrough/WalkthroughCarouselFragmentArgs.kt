/*
 * Holds the carousel fragment's single navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key dynamicLink. When reading, a missing key falls back to the
 * default, while a key that is present but mapped to null is treated as an error.
 */
package es.welnonix.android.presentation.walkthrough

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WalkthroughCarouselFragmentArgs(
  val dynamicLink: String = " "
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("dynamicLink", this.dynamicLink)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("dynamicLink", this.dynamicLink)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WalkthroughCarouselFragmentArgs {
      // This is set before reading so that values in the Bundle load with this class's loader.
      bundle.setClassLoader(WalkthroughCarouselFragmentArgs::class.java.classLoader)
      // For example, an empty Bundle yields the default value, while a Bundle with dynamicLink
      // mapped to null throws IllegalArgumentException instead of building the args.
      val __dynamicLink : String?
      if (bundle.containsKey("dynamicLink")) {
        __dynamicLink = bundle.getString("dynamicLink")
        if (__dynamicLink == null) {
          throw IllegalArgumentException("Argument \"dynamicLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        __dynamicLink = " "
      }
      return WalkthroughCarouselFragmentArgs(__dynamicLink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WalkthroughCarouselFragmentArgs {
      val __dynamicLink : String?
      if (savedStateHandle.contains("dynamicLink")) {
        __dynamicLink = savedStateHandle["dynamicLink"]
        if (__dynamicLink == null) {
          throw IllegalArgumentException("Argument \"dynamicLink\" is marked as non-null but was passed a null value")
        }
      } else {
        __dynamicLink = " "
      }
      return WalkthroughCarouselFragmentArgs(__dynamicLink)
    }
  }
}
