/*
 * Registration is built from three apply calls, covering form fields, social-link ids and
 * subscription flags. sendRegisterRequest sends it and emits a Boolean.
 */
package es.welnonix.android.data.register

import com.belrabex.mo.base.model.IRepository

import io.reactivex.Single

interface IRegisterRepository : IRepository {

    fun applyFormDetails(name: String, surname: String, phone: String, mail: String, password: String, inviteCode: String?, newsStatus: Boolean)

    fun applySocialLinkDetails(socialKey: String, socialUserId: String, socialUserToken: String)

    fun applySubscriptionsStatus(mbkStatusSelection: Boolean, newsStatusSelection: Boolean)

    fun sendRegisterRequest(): Single<Boolean>
}
