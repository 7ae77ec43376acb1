/*
 * Holds the cards LiveData that the fragment observes and the ViewModel writes; it has no value
 * until the first load.
 */
package com.belrabex.mo.ux.ordering.select_card

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.MobileOrderCard
import com.belrabex.mo.base.viewModel.AbstractState

data class SelectCardState(
    var cards: MutableLiveData<List<MobileOrderCard>>
) : AbstractState()
