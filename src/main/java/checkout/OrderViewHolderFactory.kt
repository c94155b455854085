/*
 * Builds the view holder for one checkout row from a RecyclerView view type. Each branch asks
 * BaseViewModel for the view type of one model class and compares it with the incoming value, so
 * the same type ids must be used when the adapter reports item view types. Most branches require a
 * listener, and any type that matches no listed class ends in an exception.
 */
package checkout

import android.view.ViewGroup
import callbacks.ActionListener
import checkoutmodel.AddressViewModel
import checkoutmodel.CommentViewModel
import checkoutmodel.DateDeliveryViewModel
import checkoutmodel.HeaderViewModel
import checkoutmodel.PaymentViewModel
import checkoutmodel.TotalViewModel
import checkoutmodel.UserNameViewModel
import ru.rennovo.client.base.viewholder.BaseViewHolder
import ru.rennovo.client.screens.order.send.adapter.viewholder.AddressViewHolder
import ru.rennovo.client.screens.order.send.adapter.viewholder.CommentViewHolder
import ru.rennovo.client.screens.order.send.adapter.viewholder.DeliveryTimeViewHolder
import ru.rennovo.client.screens.order.send.adapter.viewholder.HeaderViewHolder
import ru.rennovo.client.screens.order.send.adapter.viewholder.PaymentViewHolder
import ru.rennovo.client.screens.order.send.adapter.viewholder.TotalsViewHolder
import ru.rennovo.client.screens.order.send.adapter.viewholder.UserNameViewHolder
import viewmodel.BaseViewModel

@Deprecated(message = "Use CheckoutFragment")
object OrderViewHolderFactory {

  @JvmStatic
  fun createViewHolder(
      parent: ViewGroup,
      onClickListener: ActionListener?,
      viewType: Int,
  ): BaseViewHolder<*> {

    // A class name used as a value refers to its companion object, so viewTypeOf is called on
    // BaseViewModel's companion; the when checks the branches in order and the first match wins.
    val viewTypes = BaseViewModel
    return when (viewType) {

      viewTypes.viewTypeOf(HeaderViewModel::class.java) -> {
        // The !! throws NullPointerException on a null listener, here and in the address, comment,
        // user name and payment branches.
        HeaderViewHolder(parent, onClickListener!!)
      }

      viewTypes.viewTypeOf(AddressViewModel::class.java) -> {
        AddressViewHolder(parent, onClickListener!!)
      }

      viewTypes.viewTypeOf(CommentViewModel::class.java) -> {
        CommentViewHolder(parent, onClickListener!!)
      }

      viewTypes.viewTypeOf(DateDeliveryViewModel::class.java) -> {
        // Only this branch and the totals branch pass the listener on even when it is null.
        DeliveryTimeViewHolder(parent, onClickListener)
      }

      viewTypes.viewTypeOf(UserNameViewModel::class.java) -> {
        UserNameViewHolder(parent, onClickListener!!)
      }

      viewTypes.viewTypeOf(PaymentViewModel::class.java) -> {
        PaymentViewHolder(parent, onClickListener!!)
      }

      viewTypes.viewTypeOf(TotalViewModel::class.java) -> {
        TotalsViewHolder(parent, onClickListener)
      }

      else -> {
        // error throws IllegalStateException, for example when the view type came from a model
        // class not listed above.
        error("Unknown viewType $viewType")
      }
    }
  }
}
