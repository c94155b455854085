/*
 * Wraps the card_action layout, giving typed access to its two buttons, icon, divider, title text
 * and the card at its root. inflate builds the tree and hands it to bind, which finds each child
 * in turn, casts the root, and passes all of them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  private CardActionBinding(@NonNull CardView rootView, @NonNull Button primaryButton,
      @NonNull CardView cardView, @NonNull Button secondaryButton, @NonNull ImageView icon,
      @NonNull View divider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.cardView = cardView;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the card rather than parent; any
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a CardView throws ClassCastException at the cast below rather than the
   * NullPointerException used for missing children.
   */
  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The root is cast after the primary button check, so a missing primary_button is reported
      // before a wrong root type; cardView is the same object getRoot() returns.
      CardView cardView = (CardView) rootView;

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed only as View, so any view class with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text_029c;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardActionBinding((CardView) rootView, primaryButton, cardView, secondaryButton,
          icon, divider, titleText);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with something
    // like :id/title_text_029c.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
