package com.belrabex.mo.model.domain

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.base.Data
import io.reactivex.Observable

/**
 * The stream, the Data wrapper, the list and each section may all be null.
 */
interface IMenuSectionsProvider : IRepository {
    fun getMenuSectionsSubject(): Observable<Data<List<DisplayMenuSection?>?>?>?
}
