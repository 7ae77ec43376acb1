/*
 * Exposes remote-config values for the experience tab, which is shown only when the remote flag
 * and BKApplication.isSpain() are both true.
 */
package es.welnonix.android.data.experiences

import es.welnonix.android.BKApplication
import es.welnonix.android.provider.RemoteValuesProvider

object ExperienceManager {
    val isExperienceTabVisible: Boolean
        get() = RemoteValuesProvider.getDefault().isExperienceTabVisible() && BKApplication.isSpain()

    val experienceTabTitle: String
        get() = RemoteValuesProvider.getDefault().getExperienceTabTitle()
}
