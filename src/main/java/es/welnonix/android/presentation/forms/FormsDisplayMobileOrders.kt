/*
 * Lets form pages set and observe a shared mobile-orders display flag.
 */
package es.welnonix.android.presentation.forms

import androidx.lifecycle.LiveData

interface FormsDisplayMobileOrders {

    fun displayMobileOrders(value: Boolean)
    fun shouldDisplayMobileOrders(): LiveData<Boolean>
}
