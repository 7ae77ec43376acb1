package com.belrabex.mo.model.domain

/**
 * Same names as OrderType's first three constants, but a separate type.
 */
enum class OnboardingChannel {
    HOME_DELIVERY, // Home delivery
    MOBILE_ORDERING, // Mobile ordering
    AUTOKING // Autoking
}
