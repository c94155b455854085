package ru.rennovo.client.gpay

/**
 * Fixed values read by GooglePayRequests when building the request JSON.
 */
object GooglePayConfig {
    // Passed to the wallet options when the payments client is created.
    val version = 1

    /**
     * Card networks accepted for card payments.
     */
    val allowedCardNetworks: List<String> =
        listOf("MASTERCARD", "VISA")



    /**
     * Supported authentication methods
     */
    val allowedAuthMethods: List<String> =
        listOf("CRYPTOGRAM_3DS")

    /**
     * Sent as the parameters of the PAYMENT_GATEWAY tokenization specification.
     */
    val gatewayParameters: Map<String, String> =
        mapOf(
            "gateway" to "alfabank",
            "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"
        )
}
