/*
 * Holds three string separators: a double tab, an empty string and a newline.
 */
package com.belrabex.mo.business.order

object PrintingConstants {
    internal const val TAB_SEPARATOR = "\t\t"
    internal const val EMPTY_SEPARATOR = ""
    internal const val NEW_LINE_SEPARATOR = "\n"
}
