package es.welnonix.android.presentation.main

interface MainView {

    /**
     * Any of the six arguments may be null; MainActivity treats a null section or url as empty.
     */
    fun navigateToSection(section: String?, category: String?, item: String?, url: String?, type: String?, uniqueId: String?)
}
