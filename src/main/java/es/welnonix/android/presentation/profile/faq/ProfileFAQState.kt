/*
 * Immutable holder of an optionally loaded FAQ page, as an AbstractState.
 */
package es.welnonix.android.presentation.profile.faq

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.presentation.main.profile.faq.FAQPage

data class ProfileFAQState(
    val faqPage: FAQPage?
): AbstractState()
