/*
 * Generic callback that hands a payload of type T to onClick.
 */
package es.welnonix.android.base.interfaces

interface ClickListener<T> {
    fun onClick(payload: T)
}
