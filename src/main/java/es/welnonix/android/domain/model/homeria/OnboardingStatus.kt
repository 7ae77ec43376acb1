/*
 * Defines one extension that treats three statuses as successful onboarding.
 */
package es.welnonix.android.domain.model.homeria

/**
 * Every other status returns false.
 */
fun OnboardingStatus.isOnboardingSuccessful() =
        this == OnboardingStatus.SUCCESS ||
        this == OnboardingStatus.ORDER_SCHEDULED_ONLY ||
        this == OnboardingStatus.ORDER_NOW_ONLY
