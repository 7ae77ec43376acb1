/*
 * Chainable setters that assign one state field and return the same instance with its concrete
 * subtype kept.
 */
@file:JvmName("AbstractSearchStateKt")

package es.welnonix.android.presentation.orders.onboarding.search

fun <T : AbstractSearchState> T.setButtonSearchState(state: AbstractSearchState.ButtonSearchState): T {
    this.btnSearchState = state
    return this
}

fun <T : AbstractSearchState> T.setFieldsAreFilled(value: Boolean): T {
    this.areMandatoryFilledIn = value
    return this
}
