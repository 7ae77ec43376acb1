/*
 * Generic single-method listener that hands a clicked item's payload to the receiver.
 */
package com.belrabex.mo.utils.interfaces

interface ClickListener<T> {
    fun onClick(payload: T)
}
