/*
 * A/B test variants, each holding the string that remote values are matched against.
 */
package es.welnonix.android.data.abTesting

enum class AbTestVersion(val value: String) {
    A("a"),
    B("b")
}
