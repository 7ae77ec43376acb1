/*
 * Holds the menu page's observable state, with one live list of menu sections and one of tab
 * sections.
 */
package com.belrabex.mo.ux.menu.page

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.base.viewModel.AbstractState
import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.TabSection

class OrderMenuViewState(
    var menuSections: MutableLiveData<List<DisplayMenuSection>>,
    var tabSections: MutableLiveData<List<TabSection>>,
) : AbstractState()
