package es.welnonix.android.util

/**
 * Parameters used for sending address results
 */
object AddressResultsParams {
    /**
     * Key for an address result. Sender and receiver must share this exact string.
     */
    const val ADDRESS = "input_address"
}
