/*
 * Turns a points-history response into a flat display list in which a date header comes before the
 * first entry of each calendar day, followed by entries of known audit types. Only entries of the
 * point account for the current build environment are kept. Timestamps are truncated to local
 * midnight, so days follow the device time zone.
 */
package es.welnonix.android.presentation.profile.crowns

import com.belrabex.mo.model.domain.loyalty.CrownListItem
import com.belrabex.mo.model.domain.loyalty.DateListItem
import es.welnonix.android.BKApplication
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.PointsHistoryItemResponse
import es.welnonix.android.domain.model.homeria.PointListItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale

object CrownsTransformer {
    @Throws(ParseException::class)
    fun transformIncentivesResultsIntoDisplayFormat(crownsResponse: List<PointsHistoryItemResponse>): MutableList<CrownListItem> {
        val displayList = ArrayList<CrownListItem>()
        // Holds the midnight-truncated days that already have a header; a header is added only at
        // the first entry of its day, so grouping follows the input order.
        val dateAdded = HashSet<Date>()
        val locale = Locale.getDefault()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)

        val mloyaltyAccountId = if(BKApplication.isProduction()) RELEASE_ACCOUNT_ID else STAGING_ACCOUNT_ID

        for (pointItemResponse in crownsResponse) {
            if(pointItemResponse.pointAccountId == mloyaltyAccountId){ // only items of the point account of the current environment
                // A timestamp that does not match the pattern throws ParseException out of this
                // call.
                val date =
                    setDateToMidnight(dateFormat.parse(pointItemResponse.timeOfOccurrence))
                val modification: Int? = pointItemResponse.modification
                val auditType = pointItemResponse.auditType

                // Entries at 09:15 and 18:40 of one day both truncate to 00:00:00.000 of that day,
                // so the second finds the date present and adds no header.
                if (!dateAdded.contains(date)) {
                    //Sanity check required, possible duplicate incentive dates
                    dateAdded.add(date)
                    displayList.add(DateListItem(date))
                }
                // The header is added before this check, so a day whose entries all have unknown
                // audit types still gets a header.
                CrownHistory.getByAuditType(auditType)?.let {
                    PointListItem(modification!!, auditType!!, it)
                }?.let { displayList.add(it) }
            }
        }

        return displayList
    }

    private fun setDateToMidnight(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0 // ! clear would not reset the hour of day !
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    private const val RELEASE_ACCOUNT_ID = "RELEASE_POINT_ACCOUNT_ID_PLACEHOLDER"
    private const val STAGING_ACCOUNT_ID = "STAGING_POINT_ACCOUNT_ID_PLACEHOLDER"
}
