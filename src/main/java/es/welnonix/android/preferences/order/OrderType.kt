package es.welnonix.android.preferences.order

/**
 * Distinct from com.belrabex.mo.model.domain.OrderType, which UserSelectionsManager uses.
 */
enum class OrderType {
    REGULAR,
    GROUP_OWNER,
    GROUP_GUEST
}
