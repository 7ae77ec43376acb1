/*
 * Keeps an in-memory list of children backed by a mock server and republishes it through a
 * BehaviorSubject, so a new subscriber gets the latest list at once. Construction starts loading
 * the mock children, which arrive after a two-second delay on the main thread. Add and remove wait
 * on a one-second mock timer, then change the list and emit it again.
 */
package es.welnonix.android.data.profile.children

import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.domain.model.homeria.Child
import es.welnonix.android.util.MockObjectsKt
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

@Deprecated("Use ProfileDataRepository instead.")
class ProfileChildrenRepository: AbstractRepository(), IProfileChildrenRepository {

    companion object {
        @Volatile
        private var instance: ProfileChildrenRepository? = null

        @Deprecated("Use ProfileDataRepository instead.")
        fun getInstance(): ProfileChildrenRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null){
                        instance = ProfileChildrenRepository()
                    }
                }
            }
            return instance!!
        }
    }

    private val subject: Subject<List<Child>> = BehaviorSubject.create()
    private val mockServer: MockChildren = MockServer()
    private val children = ArrayList<Child>()


    init {
        getChildren()
    }


    override fun getChildrenSubject(): Observable<List<Child>> {
        return subject
    }


    override fun getChild(id: Int): Child? {
        return children.firstOrNull { it.id == id }
    }

    override fun requestAddChild(child: Child): Completable {
        // The child joins the local list only once the returned Completable is subscribed and the
        // timer completes.
        return mockServer.addChild(child).observeOn(AndroidSchedulers.mainThread()).doOnComplete {
            addChild(child)
        }
    }

    override fun requestRemoveChild(id: Int): Completable {
        return mockServer.removeChild(id).observeOn(AndroidSchedulers.mainThread()).doOnComplete {
            removeChild(id)
        }
    }


    private fun getChildren() {
        disposable.add(mockServer.getServerChildren().subscribe(
            { children -> setChildren(children)},
            { throwable -> setError(throwable) }
        ))
    }


    private fun setChildren(children: List<Child>) {
        this.children.clear()
        this.children.addAll(children)
        // The subject emits the repository's own mutable list, so later adds and removes change a
        // list a subscriber already received.
        subject.onNext(this.children)
    }

    /**
     * onError terminates the subject, so after a load failure later adds and removes emit nothing
     * to subscribers.
     */
    private fun setError(throwable: Throwable) {
        subject.onError(throwable)
    }

    private fun addChild(child: Child) {
        children.add(child)
        subject.onNext(children)
    }

    /**
     * Removes the last child with a matching id, while getChild returns the first; with no match
     * the list is unchanged but is still emitted.
     */
    private fun removeChild(id: Int) {
        val child = children.lastOrNull { it.id == id }
        children.remove(child)
        subject.onNext(children)
    }


    interface MockChildren {
        fun getServerChildren(): Single<List<Child>>
        fun addChild(child: Child): Completable
        fun removeChild(id: Int): Completable
    }


    class MockServer: MockChildren {

        override fun getServerChildren(): Single<List<Child>> {
            return Single.just(MockObjectsKt.mockChildren).delay(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        }

        override fun addChild(child: Child): Completable {
            // Completable.timer uses the computation scheduler by default; the repository moves
            // the doOnComplete updates to the main thread.
            return Completable.timer(1, TimeUnit.SECONDS)
        }

        /**
         * Ignores the id and only waits one second, so any id completes.
         */
        override fun removeChild(id: Int): Completable {
            return Completable.timer(1, TimeUnit.SECONDS)
        }

    }

}
