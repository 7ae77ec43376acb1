/*
 * Marks loyalty list rows, each tagged with one of the integer type constants below.
 */
package com.belrabex.mo.model.domain.loyalty

interface CrownListItem {

    val type: Int

    companion object {
        const val TYPE_DATE = 0
        const val TYPE_POINTS = 1
        const val TYPE_POINTS_EXPIRED = 2
        const val TYPE_CORRECTION = 3
    }
}
