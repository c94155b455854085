/*
 * Typed holder for the views of the card_form layout. inflate builds the layout and hands its root
 * to bind, which looks up each required child by ID and throws if any is absent. On success the
 * card, title, input and footer views are exposed as final fields, so callers read them directly
 * instead of searching the tree again. contentLayout and the private root are the same
 * LinearLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardFormBinding implements ViewBinding {
  private final LinearLayout root;

  public final CardView cardView;

  public final TextView titleView;

  public final EditText inputField;

  public final LinearLayout contentLayout;

  public final TextView footerView;

  private CardFormBinding(LinearLayout root, CardView cardView, TextView titleView,
      EditText inputField, LinearLayout contentLayout, TextView footerView) {
    this.root = root;
    this.cardView = cardView;
    this.titleView = titleView;
    this.inputField = inputField;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CardFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; attaching happens
    // through addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardFormBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the ID of the first missing view for
    // the error message and skips the remaining lookups.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The content layout is the root itself, so no lookup is needed; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new CardFormBinding((LinearLayout) rootView, cardView, titleView, inputField,
          contentLayout, footerView);
    }
    // Converts the numeric ID to its full resource name, so a missing title view gives a message
    // ending in id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
