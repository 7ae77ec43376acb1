/*
 * Holds the shared default animation duration as a Long constant.
 */
package es.welnonix.android.constants

object AnimationConstants {
    const val DEFAULT_ANIMATION_DURATION = 500L
}
