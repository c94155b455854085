/*
 * HAR root whose only field, log, can be built from Chucker transactions and a creator.
 */
package har

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import har2.Creator
import json.JsonName

data class Har(
    @JsonName("log") val log: Log
) {
    constructor(transactions: List<HttpTransaction>, creator: Creator) : this(Log(transactions, creator))
}
