/*
 * Lets walkthrough pages advance to the next page or close the walkthrough.
 */
package es.welnonix.android.presentation.walkthrough.loyalty

interface WalkthroughManager {

    fun next()

    fun end()

}
