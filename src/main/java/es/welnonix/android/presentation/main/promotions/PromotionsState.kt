/*
 * Mutable screen state for the promotions view. It holds the coupon lists, the offers and their
 * category filters, the user and loyalty details, the loading flags and a retry callback.
 */
package es.welnonix.android.presentation.main.promotions

import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.presentation.main.promotions.common.categoryFilter.CategoryFilter
import es.welnonix.android.util.widget.CollapsingToolbarState

class PromotionsState(
    var toolbarState: CollapsingToolbarState
) : AbstractState() {
    /**
     * Each list field starts as null until it is assigned.
     */
    var regularCoupons: List<Coupon>? = null
    var highlightCoupons: List<Coupon>? = null
    var autokingCoupons: List<Coupon>? = null

    var userName: String? = null
    var isUserLoggedIn: Boolean = false

    var offers: List<OfferListItem>? = null
    var offerFilters: List<CategoryFilter>? = null

    var loyaltyProfile: UserLoyaltyProfile? = null

    // Indicates that required user loyalty status is changed
    var hasLoyaltyStatusChanged: Boolean = false

    /**
     * Optional action kept for retrying; it starts as null.
     */
    var retryApiCall: (() -> Unit)? = null

    /**
     * Coupon and offer fetches have separate loading flags, so each can be tracked on its own.
     */
    var isFetchingCouponsLoading: Boolean = false
    var isFetchingOffersLoading: Boolean = false
}
