/*
 * Contract for fragments: supply a layout resource, create the view model and bind its state.
 */
package es.welnonix.android.base.view

import androidx.annotation.LayoutRes

interface FragmentView {
    @LayoutRes
    fun getLayoutResId(): Int

    fun initViewModel()
    fun bindViewState()
}
