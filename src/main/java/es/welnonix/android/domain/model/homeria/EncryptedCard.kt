/*
 * Deprecated stored card record; the no-arg constructor yields a zero id and empty strings.
 */
package es.welnonix.android.domain.model.homeria

@Deprecated("Use `CreditCard` instead.")
data class EncryptedCard(
    val id: Int,
    val cardId: String,
    val cardToken: String,
    val userTpv: String,
    val passwordTpv: String,
    val terminalTpv: String
) {
    constructor(): this(0, "", "", "", "", "")
}
