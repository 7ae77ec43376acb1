/*
 * Activity contract whose showLoading does nothing unless an implementer overrides it.
 */
package es.welnonix.android.base.view

interface ActivityView {
    fun showLoading(visible: Boolean) {}
}
