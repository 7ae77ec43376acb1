/*
 * Fluent setters that mutate an AbstractState and return it as its own subclass type, so calls can
 * be chained.
 */
@file:JvmName("AbstractStateKt")

package es.welnonix.android.base.viewModel

inline fun <reified T: AbstractState> T.setIsError(value: Boolean): T {
    isError = value
    return this
}

inline fun <reified T: AbstractState> T.setErrorMessage(value: String): T{
    errorMessage = value
    return this
}
