/*
 * Kinds of modifier, matched by name against uppercased response keynames.
 */
package es.welnonix.android.util.mappers.menu

enum class ModifierType {
    EQUAL,
    WITHOUT,
    EXTRA,
    EXTRAPRICE
}
