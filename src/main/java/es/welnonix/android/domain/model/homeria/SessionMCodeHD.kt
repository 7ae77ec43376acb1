/*
 * Holds one mutable session code, which is null unless given at construction.
 */
package es.welnonix.android.domain.model.homeria

class SessionMCodeHD(
        var sessionmCodeHD: String? = null
)
