/*
 * Pairs each form kind with a fixed Spanish label held in TYPE.
 */
package es.welnonix.android.analytics.firebase

enum class FormEvent(val TYPE : String) {
    CONTACT("contacto"),
    CATERING("conoce nuestra cocina"),
    BIRTHDAY("celebra tu cumpleanos"),
}
