/*
 * Declares a repository that publishes the province list through a Subject and reports device info
 * as a Single<Boolean>.
 */
package es.welnonix.android.data.profile.settings

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.domain.model.belrabex.Province

import io.reactivex.Single
import io.reactivex.subjects.Subject

interface IProfileSettingsRepository: IRepository {

    val provincesSubject: Subject<List<Province>>

    fun sendDeviceInfoRequest(): Single<Boolean>

}
