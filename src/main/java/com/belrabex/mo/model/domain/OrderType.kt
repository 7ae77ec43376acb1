package com.belrabex.mo.model.domain

enum class OrderType {
    HOME_DELIVERY, // Home delivery
    MOBILE_ORDERING, // Mobile ordering
    AUTOKING, // Autoking
    /**
     * These two have no OnboardingChannel counterpart.
     */
    NOT_STARTED,
    TABLE_SERVICE
}
