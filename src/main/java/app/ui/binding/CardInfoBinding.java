/*
 * Typed holder for the card_info layout: a card, a title and a footer inside a LinearLayout root.
 * inflate builds the view tree and passes it to bind. bind checks the three child IDs in order and
 * throws a NullPointerException naming the first one that is absent. contentLayout is the root
 * cast, not a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardInfoBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Holds the card found under R.id.card_view_04b3, whatever the field name suggests.
   */
  public final CardView profileSettingsHeaderInviteFriendBanner;

  public final TextView titleView;

  public final LinearLayout contentLayout;

  public final TextView footerView;

  private CardInfoBinding(LinearLayout root, CardView cardView, TextView titleView,
      LinearLayout contentLayout, TextView footerView) {
    this.root = root;
    this.profileSettingsHeaderInviteFriendBanner = cardView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CardInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardInfoBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block is the single failure path: id is left at the missing
    // view's ID for the message after the block.
    missingId: {
      id = R.id.card_view_04b3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_view_04b4;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root doubles as the content layout, so its type must be LinearLayout or this cast
      // throws.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.footer_view_04b6;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new CardInfoBinding((LinearLayout) rootView, cardView, titleView, contentLayout,
          footerView);
    }
    // Only the first absent ID is reported; a footer that is also missing would surface only after
    // the earlier views are restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
