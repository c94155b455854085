/*
 * Lets DiffUtil match rows across two lists and decide which of the matched rows must be rebound.
 */
package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diff rules for the lists of AdapterItem: the same row has the same class and itemId; its
 * content is unchanged while the items are equal.
 */
object ActionWidgetsItem : DiffUtil.ItemCallback<AdapterItem>() {

    /**
     * The class check keeps a date header and an operation row that both have itemId 5 from being
     * matched as one row.
     */
    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.itemId == newItem.itemId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = oldItem == newItem
}
