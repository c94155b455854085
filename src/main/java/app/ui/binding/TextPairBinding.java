/*
 * Binds an already inflated LinearLayout with two TextViews, looked up as subtitle_text and then
 * title_text. Callers supply the view, since no inflate method exists. The root is stored twice,
 * as the private root and as container. The view found under title_text is exposed as
 * addressSecondaryTextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.rennovo.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the view found under R.id.title_text.
   */
  @NonNull
  public final TextView addressSecondaryTextView;

  /**
   * titleText is stored in addressSecondaryTextView. subtitleText and titleText share a type, so
   * swapping them in bind's call would compile and exchange the two views.
   */
  private TextPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.addressSecondaryTextView = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs before either lookup, so a root that is not a LinearLayout throws
      // ClassCastException first.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only if subtitle_text was found; if both are missing, the exception names
      // subtitle_text.
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TextPairBinding((LinearLayout) rootView, container, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
