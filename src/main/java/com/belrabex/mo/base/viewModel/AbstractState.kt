/*
 * Base screen state holding observable error and loading values; loading starts false.
 */
package com.belrabex.mo.base.viewModel

import androidx.lifecycle.MutableLiveData

abstract class AbstractState(
    var errorContainer: MutableLiveData<ErrorContainer> = MutableLiveData(),
    var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
) {


}
