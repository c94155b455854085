/*
 * Binds the card_item_screen layout, whose root is a CardView, to typed fields. inflate creates
 * the view tree and hands its root to bind. bind casts the root, looks up four required children
 * in order, and returns a binding or throws naming the first missing id. The same root object is
 * exposed both through getRoot and as the public card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  private CardItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull RelativeLayout container, @NonNull TextView title, @NonNull ImageView icon,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params here; when attachToParent is true it must be non-null,
   * since the root is added to it.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to CardView below runs before any lookup, so a root of another type fails with
   * ClassCastException even when every child is present.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    CardView card = (CardView) rootView;

    int id;
    // Lookups run container, title, icon_064e, subtitle. A break leaves id at the first one that
    // was missing.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_064e;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView and card are the same object, passed twice.
      return new CardItemBinding((CardView) rootView, card, container, title, icon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
