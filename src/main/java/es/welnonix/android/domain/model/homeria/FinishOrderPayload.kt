/*
 * Deprecated pairing of an order payload with an optional merchant code.
 */
package es.welnonix.android.domain.model.homeria

@Deprecated("No longer using this.")
data class FinishOrderPayload(
    val orderPayload: OrderPayload,
    val merchantCode: String?
)
