/*
 * Binds the shared address-search view model logic to the restaurant form repository and adds no
 * members of its own.
 */
package es.welnonix.android.presentation.forms.catering

import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.presentation.common.normalize_address_fragments.search.AbstractSearchAddressViewModel

@Deprecated("This sub-feature has been removed.")
class FormCateringSearchAddressVM(repository: IRestaurantFormRepository)
    : AbstractSearchAddressViewModel<IRestaurantFormRepository>(repository)
