/*
 * Defines a source that emits paged lists of values as an RxJava Observable.
 */
package com.belrabex.mo.base.model

import androidx.paging.PagedList
import io.reactivex.Observable

interface PagedListProvider<Value> {
    fun provide(): Observable<PagedList<Value>>
}
