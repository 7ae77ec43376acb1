package es.welnonix.android.domain.model.homeria

/**
 * Outcome of loading the restaurant that delivers to an address: whether the user can order now,
 * only schedule an order, or not order at all. content is the text shown with it (the opening
 * hours, or why the restaurant is closed or suspended); the mapper sets it each time.
 */
enum class OnboardingStatus {
    SUCCESS,
    ORDER_NOW_ONLY,
    ORDER_SCHEDULED_ONLY,
    RESTAURANT_CLOSED,
    RESTAURANT_SHUTDOWN;

    var content: String? = null
}
