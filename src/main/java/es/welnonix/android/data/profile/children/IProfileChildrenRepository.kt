/*
 * Declares the deprecated children operations: add and remove calls returning Completables, a
 * lookup by id, and an observable stream of the current children list.
 */
package es.welnonix.android.data.profile.children

import com.belrabex.mo.base.model.IRepository
import es.welnonix.android.domain.model.homeria.Child
import io.reactivex.Completable
import io.reactivex.Observable

@Deprecated("Use ProfileDataRepository instead.")
interface IProfileChildrenRepository: IRepository {
    fun requestAddChild(child: Child): Completable
    fun requestRemoveChild(id: Int): Completable
    fun getChild(id: Int): Child?
    fun getChildrenSubject(): Observable<List<Child>>
}
