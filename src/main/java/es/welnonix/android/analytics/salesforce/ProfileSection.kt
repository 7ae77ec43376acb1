/*
 * Section labels for profile page views; MY_CROWNS logs "Perfil > Mis Coronas".
 */
package es.welnonix.android.analytics.salesforce

enum class ProfileSection(val pageName: String) {
    MY_CROWNS("Mis Coronas")
}
