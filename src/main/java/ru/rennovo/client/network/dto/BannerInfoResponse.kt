/*
 * Inside a banner only type is required; a missing balance decodes to null, and a missing banner
 * to null.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

/** The info banner to show, if any; balance is set for the dotation banner. */
@Serializable
data class BannerInfoResponse(val banner: Banner? = null) {

    @Serializable
    data class Banner(
        val type: String,
        val balance: String? = null,
        val description: String = "",
        val deadline: String = "",
    )
}
