/*
 * Lists the screens a collapsing toolbar can show on, including migration variants of several of
 * them.
 */
package es.welnonix.android.util.widget

enum class CollapsingToolbarScreen {
    HOME,
    OFFERS,
    PROFILE,
    MY_BK,
    PROFILE_MIGRATE_OFFERS,
    HOME_MIGRATE_OFFERS,
    OFFERS_MIGRATION,
    MY_BK_MIGRATION
}
