/*
 * Empty default bodies let implementers override only the options they use.
 */
package com.belrabex.mo.ux.ordering.more_options

interface MoreOptionsCallback {
    fun onFirstOptionSelected() {}
    fun onSecondOptionSelected() {}
    fun onThirdOptionSelected() {}
}
