/*
 * Groups enums whose constants stand for values the server sends as string codes, and each
 * constant gives its code through Item.getServerId. Looking up a constant from a code goes through
 * findByServerId, which scans the constants in declaration order and returns the first exact
 * string match, or through PaymentMethod's own finder. Codes are unique only within one enum, so
 * the same code can mean different constants in different enums.
 */
package ru.rennovo.client.model.enums

import androidx.annotation.StringRes
import ru.rennovo.client.R
import java.io.Serializable

object Reference {

    interface Item : Serializable {
        fun getServerId(): String
    }

    /**
     * Reads the constants of c by reflection. If c is not an enum class, enumConstants is null and
     * the result is null, the same as when no code matches. The comparison is exact, so "05" does
     * not find "5".
     */
    fun <T : Item?> findByServerId(c: Class<T>, serverId: String): T? =
        c.enumConstants?.find { it?.getServerId() == serverId }

    /**
     * Here code "5" means CANCELED, while in OrderStatus the same code means DONE.
     */
    enum class SupplierOrderStatus(
        private val serverId: String,
        @StringRes private val title: Int
    ) : Item {
        CANCELED(
            serverId = "5",
            title = R.string.order_status_canceled
        )
        ;

        override fun getServerId(): String = serverId
    }

    enum class ExtraOrderStatus(
        private val serverId: String,
        @StringRes private val title: Int
    ) : Item {
        UNKNOWN(
            serverId = "0",
            title = R.string.order_status_unknown
        ),
        DONE(
            serverId = "1",
            title = R.string.order_status_done
        ),
        ;

        override fun getServerId(): String = serverId
    }

    /**
     * Codes do not follow declaration order: for example, CANCELED "6" comes after
     * CANCELED_BY_RESTAURANT "7", and DELIVERY_IN_PROGRESS uses "45". Nothing may rely on the
     * ordinal matching the code.
     */
    enum class OrderStatus(
        private val serverId: String,
        @StringRes private val title: Int
    ) : Item {
        UNKNOWN(
            serverId = "0",
            title = R.string.order_status_unknown
        ),
        NEW(
            serverId = "1",
            title = R.string.order_status_new
        ),
        ACCEPTED_BY_USER(
            serverId = "2",
            title = R.string.order_status_accepted_by_user
        ),
        SENT_TO_SUPPLIER(
            serverId = "3",
            title = R.string.order_status_sent_to_supplier
        ),
        ACCEPTED_BY_SUPPLIER(
            serverId = "4",
            title = R.string.order_status_accepted_by_supplier
        ),
        DONE(
            serverId = "5",
            title = R.string.order_status_done
        ),
        /**
         * This constant shares code "4" with ACCEPTED_BY_SUPPLIER, which is declared first, so
         * findByServerId(OrderStatus::class.java, "4") returns ACCEPTED_BY_SUPPLIER and never this
         * constant.
         */
        SUPPLIER_DONE(
            serverId = "4",
            title = R.string.order_status_done
        ),
        DELIVERY_IN_PROGRESS(
            serverId = "45",
            title = R.string.order_status_delivery_in_progress
        ),
        CANCELED_BY_RESTAURANT(
            serverId = "7",
            title = R.string.order_status_canceled_by_restaurant
        ),
        CANCELED(
            serverId = "6",
            title = R.string.order_status_canceled
        ),
        GROUP_ORDER_PACKAGING_IN_PROGRESS(
            serverId = "8",
            title = R.string.order_status_packaging_in_progress
        ),
        GROUP_ORDER_FORMALIZED(
            serverId = "9",
            title = R.string.order_status_group_order_formalized
        ),
        READY_FOR_ISSUE(
            serverId = "10",
            title = R.string.order_status_ready_for_issue
        ),
        ;

        override fun getServerId(): String = serverId
    }

    enum class OrderType(
        private val serverId: String,
        @StringRes private val title: Int
    ) : Item {
        TYPE_RESTAURANT(
            serverId = "restaurant",
            title = R.string.order_type_restaurant
        ),
        TYPE_SUPPLIER(
            serverId = "supplier",
            title = R.string.order_type_supplier
        ),
        TYPE_EXTRA(
            serverId = "extra",
            title = R.string.order_type_extra
        ),
        ;

        override fun getServerId(): String = serverId

        /**
         * Returns the string resource id, not the text; resolve it with a Context.
         */
        fun getTitle(): Int = title
    }

    enum class PaymentMethod(
        private val serverId: String,
        @StringRes private val title: Int
    ) : Item {
        CASH(
            serverId = "cash",
            title = R.string.payment_method_cash
        ),
        CREDIT_CARD(
            serverId = "credit_card",
            title = R.string.payment_method_credit_card
        ),
        GOOGLE_PAY(
            serverId = "google_pay",
            title = R.string.payment_method_google_pay
        ),
        PERSONAL_ACCOUNT(
            serverId = "personal_account",
            title = R.string.payment_method_personal_account
        ),
        ;

        override fun getServerId(): String = serverId

        fun getTitle(): Int = title

        companion object {
            /**
             * Each check returns false for a null list and otherwise looks for the constant's code
             * among the given strings. A list such as ["cash"] makes hasCash true and
             * hasCreditCard false.
             */
            private fun containsMethod(
                items: Collection<String>?,
                paymentMethod: PaymentMethod
            ): Boolean = items != null && items.contains(paymentMethod.getServerId())

            fun hasCreditCard(paymentMethods: List<String>?): Boolean =
                containsMethod(paymentMethods, CREDIT_CARD)

            fun hasCash(paymentMethods: List<String>?): Boolean = containsMethod(paymentMethods, CASH)

            fun hasPersonalAccount(paymentMethods: List<String>?): Boolean =
                containsMethod(paymentMethods, PERSONAL_ACCOUNT)

            /**
             * Uses the typed entries list instead of the reflective Reference.findByServerId, and
             * returns null when no code matches.
             */
            fun findByServerId(serverId: String): PaymentMethod? =
                entries.find { it.getServerId() == serverId }
        }
    }
}
