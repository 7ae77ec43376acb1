/*
 * A list row carrying a date; its type is always TYPE_DATE.
 */
package com.belrabex.mo.model.domain.loyalty

import java.util.Date

class DateListItem(val date: Date): CrownListItem {
    override val type = CrownListItem.TYPE_DATE
}
