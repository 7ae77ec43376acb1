/*
 * Copies each item's oid, in order, into a new list; null yields an empty list.
 */
package es.welnonix.android.util.mappers

import es.welnonix.android.api.gps.response.Oid

object OidMapper {

    fun mapOid(oid: List<Oid>?) : ArrayList<Int>{
        val list = ArrayList<Int>()
        oid?.forEach {
            list.add(it.oid)
        }
        return list
    }
}
