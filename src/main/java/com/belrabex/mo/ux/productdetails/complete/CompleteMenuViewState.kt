package com.belrabex.mo.ux.productdetails.complete

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.base.viewModel.AbstractState

/**
 * View state for the Complete Product Fragment
 * @param contentData LiveData for content data for the View
 */
data class CompleteMenuViewState(
    var contentData: MutableLiveData<CompleteMenuContent>
) : AbstractState()
