package com.belrabex.mo.model.domain

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.base.Data
import io.reactivex.Observable

/**
 * Menu sections wrapped in Data, so a failure travels in the same stream.
 */
interface IMenuSectionsProvider : IRepository {
    fun getMenuSectionsSubject(): Observable<Data<List<DisplayMenuSection>>>
}
