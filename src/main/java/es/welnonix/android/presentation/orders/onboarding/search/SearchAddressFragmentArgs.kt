/*
 * Carries one optional navigation argument, a normalized address, between a Bundle or
 * SavedStateHandle and a typed object. The to-methods write it under "normalizedAddress", and the
 * from-methods read that key back. An absent key gives null, so an empty bundle and an explicit
 * null both produce a null address. Reading throws when LocationAddress is neither Parcelable nor
 * Serializable.
 */
package es.welnonix.android.presentation.orders.onboarding.search

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import es.welnonix.android.domain.model.belrabex.LocationAddress

import java.io.Serializable

data class SearchAddressFragmentArgs(
  val normalizedAddress: LocationAddress? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable wins when both apply. If neither applies, nothing is written, and fromBundle
    // later finds no key and returns null.
    if (Parcelable::class.java.isAssignableFrom(LocationAddress::class.java)) {
      result.putParcelable("normalizedAddress", this.normalizedAddress as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocationAddress::class.java)) {
      result.putSerializable("normalizedAddress", this.normalizedAddress as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(LocationAddress::class.java)) {
      result.set("normalizedAddress", this.normalizedAddress as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocationAddress::class.java)) {
      result.set("normalizedAddress", this.normalizedAddress as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): SearchAddressFragmentArgs {
      // The class loader is set before reading so that the stored Parcelable can be rebuilt with
      // this app's classes.
      bundle.classLoader = SearchAddressFragmentArgs::class.java.classLoader
      val __normalizedAddress : LocationAddress?
      if (bundle.containsKey("normalizedAddress")) {
        if (Parcelable::class.java.isAssignableFrom(LocationAddress::class.java) ||
            Serializable::class.java.isAssignableFrom(LocationAddress::class.java)) {
          // The key may be present with a null value, which passes through the nullable cast.
          __normalizedAddress = bundle.get("normalizedAddress") as LocationAddress?
        } else {
          throw UnsupportedOperationException(LocationAddress::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __normalizedAddress = null
      }
      return SearchAddressFragmentArgs(__normalizedAddress)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchAddressFragmentArgs {
      val __normalizedAddress : LocationAddress?
      if (savedStateHandle.contains("normalizedAddress")) {
        if (Parcelable::class.java.isAssignableFrom(LocationAddress::class.java) ||
            Serializable::class.java.isAssignableFrom(LocationAddress::class.java)) {
          __normalizedAddress = savedStateHandle.get<LocationAddress?>("normalizedAddress")
        } else {
          throw UnsupportedOperationException(LocationAddress::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __normalizedAddress = null
      }
      return SearchAddressFragmentArgs(__normalizedAddress)
    }
  }
}
