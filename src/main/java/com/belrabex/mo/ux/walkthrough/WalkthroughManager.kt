/*
 * Lets walkthrough pages advance or close their host activity.
 */
package com.belrabex.mo.ux.walkthrough

interface WalkthroughManager {

    fun next()

    fun end()
}
