/*
 * Supplies one fixed list of picker times, as a new array on every call, so a caller may change it
 * without affecting later calls.
 */
package es.welnonix.android.util

import com.wdullaer.materialdatetimepicker.time.Timepoint

object TimeUtils {

    /**
     * Entries are hour, minute, second on a 24-hour clock, every half hour from 2:00 to 11:30, 20
     * in all; a time such as 2:15 is not listed.
     */
    fun getBirthdayFormInvalidTimes(): Array<Timepoint> {
        return arrayOf(
            Timepoint(2, 0, 0),
            Timepoint(2, 30, 0),
            Timepoint(3, 0, 0),
            Timepoint(3, 30, 0),
            Timepoint(4, 0, 0),
            Timepoint(4, 30, 0),
            Timepoint(5, 0, 0),
            Timepoint(5, 30, 0),
            Timepoint(6, 0, 0),
            Timepoint(6, 30, 0),
            Timepoint(7, 0, 0),
            Timepoint(7, 30, 0),
            Timepoint(8, 0, 0),
            Timepoint(8, 30, 0),
            Timepoint(9, 0, 0),
            Timepoint(9, 30, 0),
            Timepoint(10, 0, 0),
            Timepoint(10, 30, 0),
            Timepoint(11, 0, 0),
            Timepoint(11, 30, 0),
        )
    }
}
