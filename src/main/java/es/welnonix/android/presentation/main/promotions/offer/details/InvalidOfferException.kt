package es.welnonix.android.presentation.main.promotions.offer.details

import es.welnonix.android.BKApplication
import es.welnonix.android.R

/**
 * Excepción para cuando una oferta no es válida. Por defecto indica que no se ha encontrado la oferta.
 */
class InvalidOfferException(message: String) : Throwable(message) {
    /**
     * The default message is read from the app resources when the exception is built, so the
     * application must already be initialised.
     */
    constructor() : this(BKApplication.getStringResource(R.string.offer_not_found))
}
