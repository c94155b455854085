/*
 * Binds the card_item layout to typed fields. inflate builds the view tree and passes its root to
 * bind. bind finds three required descendants and one more under R.id.content, and uses the root
 * itself as container. It then stores all of them in a new immutable instance. The first id that
 * finds nothing stops bind with a NullPointerException naming that resource, so a caller gets
 * either a full binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardItemBinding5 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView profileAutoPayCardPan;

  /**
   * Private, so the only way to get an instance is bind, after each required view has been found.
   */
  private CardItemBinding5(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull FrameLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.icon = icon;
    this.container = container;
    // The constructor's label parameter, found under R.id.content, is stored under this field
    // name.
    this.profileAutoPayCardPan = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it, so the single attach below cannot happen twice. A true attachToParent
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and breaks out, id
    // still names the view that was missing.
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type, so a view of the wrong class under this id throws ClassCastException
      // instead of breaking out.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, before R.id.content
      // is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CardItemBinding5((FrameLayout) rootView, card, title, icon, container, label);
    }
    // Runs only after a break. If card_view is found but card_title is not, id is R.id.card_title
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
