/*
 * View state for the web screen, holding a nullable collapsing-toolbar header state.
 */
package es.welnonix.android.presentation.web

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.util.widget.CollapsingToolbarState

data class MyBKState(
    var toolbarState: CollapsingToolbarState?
) : AbstractState()
