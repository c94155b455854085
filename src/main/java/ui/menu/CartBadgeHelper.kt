/*
 * Binds the cart item's custom action view: it sends clicks to the callback, shows the count in a
 * counter and sets the cart drawable.
 */
package ui.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.getDrawableOrThrow

object CartBadgeHelper {

    fun bindCartBadge(
        context: Context,
        menu: Menu,
        count: Int,
        onClickListener: (MenuItem) -> Unit,
    ) {
        // If the menu has no cart item, or the item has no action view, nothing is bound and the
        // call returns quietly.
        menu.findItem(R.id.menu_cart)?.also { item ->
            item.actionView?.also { actionView ->
                actionView.setOnClickListener {
                    onClickListener(item)
                }
                val menuCount = actionView.findViewById<TextView>(R.id.counter)
                val menuIcon = actionView.findViewById<ImageView>(R.id.pic)

                // A count of zero or less hides the counter, but its text is still set. For
                // example, a count of 0 gives a hidden view that reads 0.
                menuCount.isVisible = count > 0
                menuCount.text = count.toString()

                menuIcon.setImageDrawable(context.getDrawableOrThrow(R.drawable.ic_cart_empty))
            }
        }
    }
}
