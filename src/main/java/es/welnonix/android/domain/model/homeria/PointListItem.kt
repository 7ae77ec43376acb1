/*
 * Wraps a crown history entry as a loyalty list item, with its display type taken from the entry's
 * audit type.
 */
package es.welnonix.android.domain.model.homeria

import com.belrabex.mo.model.domain.loyalty.CrownListItem

import es.welnonix.android.presentation.profile.crowns.CrownHistory

class PointListItem(
        val amount: Int,
        val auditType: Int,
        val crownHistory: CrownHistory
) : CrownListItem {
    /**
     * Expired entries map to 2 and corrections to 3. Issued, redeemed, other and any unmatched
     * audit type map to 1.
     */
    override val type: Int get() = when(crownHistory.auditType){
        CrownHistory.AuditType.OTHER.type,CrownHistory.AuditType.ISSUED.type,CrownHistory.AuditType.REDEEMED.type -> 1
        CrownHistory.AuditType.EXPIRED.type -> 2
        CrownHistory.AuditType.CORRECTION.type -> 3
        else -> 1
    }
}
