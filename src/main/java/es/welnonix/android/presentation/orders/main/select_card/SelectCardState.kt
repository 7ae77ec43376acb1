/*
 * Carries the cards shown in the sheet, which stay null until the repository responds.
 */
package es.welnonix.android.presentation.orders.main.select_card

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.homeria.CreditCard

data class SelectCardState(
    var cards: List<CreditCard>?
) : AbstractState()
