package es.welnonix.android.presentation.main

interface MainView {

    /**
     * All six arguments are non-null Strings, so callers must pass a value for each.
     */
    fun navigateToSection(section: String, category: String, item: String, url: String, type: String, uniqueId: String)
}
