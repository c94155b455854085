/*
 * Creates the order form's list rows through OrderViewHolderFactory. It also defines the action
 * codes that its rows send back to the shared ActionListener, each code paired with a Bundle
 * value.
 */
package ru.rennovo.client.screens.order.send.adapter

import android.view.ViewGroup
import callbacks.ActionListener
import callbacks.BaseDiffAdapter
import checkout.OrderViewHolderFactory
import ru.rennovo.client.base.viewholder.BaseViewHolder
import ru.rennovo.client.base.viewholder.ClickAction

@Deprecated("Use CheckoutFragment")
class SendOrderAdapter(onClickListener: ActionListener) : BaseDiffAdapter(onClickListener) {
    enum class OnClickAction {
        NAME_CHANGED,
        PHONE_CHANGED,
        OPEN_DELIVERY_TIME_DIALOG,
        COMMENT_CHANGED,
        ENTRANCE_CHANGED,
        DOOR_CODE_CHANGED,
        APARTMENT_CHANGED,
        FLOOR_CHANGED,
        SELECT_PAYMENT_METHOD,
        SELECT_SPLIT_PAYMENT_CHECKED;

        /**
         * Worked out on each read from the enum class and the constant's name; view holders pass
         * this code to onClick so the listener can tell which field changed.
         */
        val clickActionId: Int
            get() = ClickAction.actionId(OnClickAction::class.java, name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Which row is created depends only on viewType, and every row gets the adapter's own
        // listener.
        return OrderViewHolderFactory.createViewHolder(
            parent = parent,
            onClickListener = getListener(),
            viewType = viewType
        )
    }
}
