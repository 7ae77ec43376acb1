/*
 * Holds an outcome: a success value, or a failure message with an optional code.
 */
package com.belrabex.mo.model.domain.base

sealed class Data<out T> {
    data class Success<out T>(val data: T) : Data<T>()
    data class Failure(val exception: String, val code: Int? = null) : Data<Nothing>()
}
