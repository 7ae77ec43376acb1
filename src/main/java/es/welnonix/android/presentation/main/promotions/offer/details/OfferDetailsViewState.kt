/*
 * Holds the state of the offer details screen: the offer, channel and cart checks, QR image,
 * loyalty number, confirmation flags, loading status and a snackbar message.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.graphics.Bitmap
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferChild
import es.welnonix.android.base.viewModel.AbstractState

/**
 * Every property is a mutable var. Only offer, imageQR and loyaltyNumber have no defaults and must
 * be passed in.
 */
data class OfferDetailsViewState (
    var offer: Offer,
    var isChannelValid: Boolean = true,
    var channelActivationTitleStringResId: Int? = null,
    var hasLoyaltyOfferSelected: Boolean = false,
    var isOfferAlreadyInCart: Boolean = false,
    var offerChildren: List<OfferChild>? = null,
    var canProceed: Boolean = false,
    var isLoading: Boolean = false,
    var imageQR: Bitmap?,
    var loyaltyNumber: String?,
    var isMerchantRedeemConfirmed: Boolean = false,
    var isInputValid: Boolean = false,
    var isPassPuchaseConfirmed: Boolean = false,
    var crownsNeeded: Int? = null,
    var snakeBarMessage: String? = null,
) : AbstractState()
