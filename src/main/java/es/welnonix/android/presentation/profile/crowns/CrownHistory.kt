/*
 * Maps each numeric audit type of a crown-points history entry to the text resource and color used
 * to label it, with a lookup by the raw type from the response.
 */
package es.welnonix.android.presentation.profile.crowns

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import es.welnonix.android.R

enum class CrownHistory(
    val auditType: Int,
    @StringRes val crownHistoryDescriptionId: Int,
    @ColorRes val crownHistoryDescriptionColorId: Int
) {
    DESCRIPTION_ONE(AuditType.OTHER.type, R.string.crown_points_description_one,R.color.brown_grey),
    DESCRIPTION_TWO(AuditType.ISSUED.type, R.string.crown_points_description_two,R.color.brown_grey),
    DESCRIPTION_THREE(AuditType.REDEEMED.type, R.string.crown_points_description_three, R.color.brown_grey),
    DESCRIPTION_FOUR(AuditType.EXPIRED.type, R.string.crown_points_description_four, R.color.rouge),
    DESCRIPTION_FIVE(AuditType.CORRECTION.type, R.string.crown_points_description_five, R.color.dirt_brown);

    enum class AuditType( val type: Int) {
        OTHER(0 ),
        ISSUED(1 ),
        REDEEMED(2 ),
        EXPIRED(4 ),
        CORRECTION(8 )
    }

    companion object {
        /**
         * Scans the entries linearly, comparing the raw value. A null argument, or a value no
         * entry uses such as 3, returns null, which makes CrownsTransformer drop the item.
         */
        fun getByAuditType(auditType: Int?): CrownHistory? {
            values().forEach {
                if (it.auditType == auditType) return it
            }
            return null
        }
    }
}
