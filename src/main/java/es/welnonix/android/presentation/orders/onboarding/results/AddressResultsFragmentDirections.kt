/*
 * Builds navigation directions from the results screen: one action carries no arguments, and the
 * other returns a normalized address. The address action writes its value under
 * "normalizedAddress", the key SearchAddressFragmentArgs.fromBundle reads. It picks the Parcelable
 * or Serializable put at runtime from what LocationAddress implements.
 */
package es.welnonix.android.presentation.orders.onboarding.results

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.LocationAddress

import java.io.Serializable

class AddressResultsFragmentDirections private constructor() {
  private data class ActionReturnWithNormalizedAddress(
    val normalizedAddress: LocationAddress? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionReturnWithNormalizedAddress

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable. If
        // it implements neither, the bundle is returned empty. A null address is still written
        // under the key.
        if (Parcelable::class.java.isAssignableFrom(LocationAddress::class.java)) {
          result.putParcelable("normalizedAddress", this.normalizedAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocationAddress::class.java)) {
          result.putSerializable("normalizedAddress", this.normalizedAddress as Serializable?)
        }
        return result
    }
  }

  companion object {
    fun actionSearchResultsFragmentToAddressLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchResultsFragment_to_addressLocationFragment)

    fun actionReturnWithNormalizedAddress(normalizedAddress: LocationAddress? = null): NavDirections
        = ActionReturnWithNormalizedAddress(normalizedAddress)
  }
}
