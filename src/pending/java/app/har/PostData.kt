/*
 * Describes a request body for a HAR log, built from a Chucker transaction's content type and body
 * text.
 */
package app.har

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import params.PostParams
import json.JsonName

data class PostData(
    @JsonName("mimeType")
    val mimeType: String,
    @JsonName("params")
    val params: PostParams? = null,
    @JsonName("text")
    val text: String? = null,
    @JsonName("comment")
    val comment: String? = null
) {
    /**
     * With no content type, application/octet-stream is used; params stays null.
     */
    constructor(transaction: HttpTransaction) : this(
        transaction.requestContentType ?: "application/octet-stream",
        text = transaction.requestBody
    )
}
