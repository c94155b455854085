/*
 * Models one recorded request and response entry with the keys given in its c_2 tags. The
 * secondary constructor builds every part from an HttpTransaction: the start time is formatted as
 * a UTC ISO-8601 string, the total time comes from Timings, and the request, response and timing
 * objects are each built from the same transaction.
 */
package har2

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import harentry.Cache2
import harentry.Request2
import harentry.Response2
import harentry.Timings
import z5.c_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Entry(
    @c_2("pageref") private val pageref: String? = null,
    @c_2("startedDateTime") private val startedDateTime: String,
    @c_2("time") private var time: Long,
    @c_2("request") private val request: Request2,
    @c_2("response") private val response: Response2,
    @c_2("cache") private val cache: Cache2,
    @c_2("timings") private val timings: Timings,
    @c_2("serverIPAddress") private val serverIPAddress: String? = null,
    @c_2("connection") private val connection: String? = null,
    @c_2("comment") private val comment: String? = null
) {
    companion object DateFormatter {
        /**
         * Calling get() gives this thread's formatter, and initialValue makes it non-null. For
         * example, a timestamp of 0 gives 1970-01-01T00:00:00.000Z.
         */
        private fun formatTimestamp(timestamp: Long) =
            IsoDateFormat.get()!!.format(Date(timestamp))
    }

    // One formatter per thread, as SimpleDateFormat is not thread-safe.
    object IsoDateFormat : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                // The pattern writes a literal Z, so the zone must be UTC for that suffix to hold.
                timeZone = TimeZone.getTimeZone("UTC")
            }
    }

    constructor(transaction: HttpTransaction) :
            this(
                pageref = null,
                startedDateTime = transaction.requestDate?.let {
                    formatTimestamp(it)
                }.orEmpty(),
                time = Timings(transaction).getTimings(),
                request = Request2(transaction),
                response = Response2(transaction),
                cache = Cache2(), timings = Timings(transaction),
                serverIPAddress = null,
                connection = null,
                comment = null
            )
}
