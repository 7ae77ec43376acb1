/*
 * Lists each combination of onboarding channels an offer can be shown on, with the channels it
 * covers; NONE_ERROR and NONE cover none.
 */
package es.welnonix.android.business.sessionm

import com.belrabex.mo.model.domain.OnboardingChannel

/**
 * Order matters: SessionMRules keeps the first entry among equal-sized matches, so NONE_ERROR is
 * picked over NONE.
 */
enum class OnboardingAvailability(val containedChannels: List<OnboardingChannel> = emptyList()) {
    HOME_DELIVERY_AND_MOBILE_ORDERING_AND_AUTOKING(
        listOf(
            OnboardingChannel.MOBILE_ORDERING,
            OnboardingChannel.HOME_DELIVERY,
            OnboardingChannel.AUTOKING
        )
    ),
    HOME_DELIVERY_AND_MOBILE_ORDERING(
        listOf(
            OnboardingChannel.MOBILE_ORDERING,
            OnboardingChannel.HOME_DELIVERY
        )
    ),
    HOME_DELIVERY_AND_AUTOKING(listOf(OnboardingChannel.AUTOKING, OnboardingChannel.HOME_DELIVERY)),
    MOBILE_ORDERING_AND_AUTOKING(
        listOf(
            OnboardingChannel.MOBILE_ORDERING,
            OnboardingChannel.AUTOKING
        )
    ),
    HOME_DELIVERY_ONLY(listOf(OnboardingChannel.HOME_DELIVERY)),
    MOBILE_ORDERING_ONLY(listOf(OnboardingChannel.MOBILE_ORDERING)),
    AUTOKING_ONLY(listOf(OnboardingChannel.AUTOKING)),
    NONE_ERROR,
    NONE,
}
