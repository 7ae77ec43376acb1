/*
 * Lets hosted screens ask the host activity whether this is the onboarding flow.
 */
package com.belrabex.mo.ux.productdetails.presentation

interface ProductDetailsActivityCaller {
    fun isOnboardingFlow(): Boolean
}
