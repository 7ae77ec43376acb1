/*
 * Pairs a fixed OnboardingStatus with OrderRestaurantInfo that defaults to null and, being var,
 * can be set later.
 */
package es.welnonix.android.domain.model.homeria

data class OnboardingResult (
        val status: OnboardingStatus,
        var orderRestaurantInfo: OrderRestaurantInfo? = null
)
