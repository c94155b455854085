/*
 * Builds the SQL text once, at construction, and collects the bound values beside it, so argCount
 * and bindTo always match the placeholders. Ordering and paging apply only to row queries with the
 * distance filter. A count query, or one without that filter, covers every matching row.
 */
package query

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData

/**
 * The raw query over cache_near_restaurants that FilteredItemDao runs: the payment filter, and with
 * useDistanceFilter the nearest first, one page of limit rows from offset (limit 0 = all).
 */
class NearRestaurantsCacheQuery(
    offset: Int,
    limit: Int,
    useDistanceFilter: Boolean,
    countOnly: Boolean,
    filter: NearFilterData,
) : SupportSQLiteQuery {

    /**
     * Must stay declared above sql: Kotlin initialises properties in order, and the sql builder
     * adds to this list.
     */
    private val args = ArrayList<Long>()

    override val sql: String = buildString {
        append(if (countOnly) "SELECT COUNT(*) FROM cache_near_restaurants" else "SELECT * FROM cache_near_restaurants")
        val where = ArrayList<String>()
        when (filter.paymentType) {
            NearFilterData.PaymentType.QR_CODE -> where.add("pay_type_qr = 1")
            NearFilterData.PaymentType.OBED_CARD -> where.add("pay_type_card = 1")
            NearFilterData.PaymentType.ALL -> Unit
        }
        if (filter.combinedPayment) where.add("pay_type_combined = 1")
        // For example QR_CODE with combinedPayment gives " WHERE pay_type_qr = 1 AND
        // pay_type_combined = 1"; ALL with no combined payment adds no WHERE at all.
        if (where.isNotEmpty()) append(where.joinToString(" AND ", " WHERE "))
        if (useDistanceFilter && !countOnly) {
            append(" ORDER BY distance ASC")
            if (limit > 0) {
                // Limit and offset are bound in placeholder order, limit first; the filter clauses
                // are literals and bind nothing.
                append(" LIMIT ? OFFSET ?")
                args.add(limit.toLong())
                args.add(offset.toLong())
            }
        }
    }

    override val argCount: Int get() = args.size

    override fun bindTo(statement: SupportSQLiteProgram) {
        args.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
    }
}
