/*
 * Gives typed access to the views of the card_item_4 layout, whose root is a CardView. inflate
 * builds the view tree and hands it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up four required children by id in a fixed order and stops at the
 * first one missing, throwing an exception that names it. The card field is the root itself, not a
 * looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardItemBinding4 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView subtitleText;

  private CardItemBinding4(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull CardView card, @NonNull TextView titleText, @NonNull ImageView thumbnail,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.card = card;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached, so attaching is a separate, explicit step below.
    View root = inflater.inflate(R.layout.card_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding4 bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, so the message below names the first missing view.
    missingId: {
      id = R.id.icon_00ac;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      CardView card = (CardView) rootView;

      id = R.id.title_text_00ae;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.subtitle_text_00b0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardItemBinding4((CardView) rootView, icon, card, titleText, thumbnail,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
