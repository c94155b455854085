/*
 * Typed holder for the views of the card_image layout: a card, two images, a title and a subtitle
 * under a LinearLayout root. inflate creates the layout and delegates to bind. bind resolves each
 * child by ID in a fixed order and either builds the holder or throws a NullPointerException that
 * names the first ID it could not find. contentLayout refers to the root view itself rather than
 * to a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CardImageBinding implements ViewBinding {
  private final LinearLayout root;

  public final CardView cardView;

  /**
   * Holds the view found under R.id.image_view_0124; its name does not follow the ID.
   */
  public final ImageView checkoutPaymentMethodChevron;

  public final ImageView secondImage;

  public final LinearLayout contentLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  private CardImageBinding(LinearLayout root, CardView cardView, ImageView imageView,
      ImageView secondImage, LinearLayout contentLayout, TextView titleView,
      TextView subtitleView) {
    this.root = root;
    this.cardView = cardView;
    this.checkoutPaymentMethodChevron = imageView;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added to it separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageBinding bind(View rootView) {
    int id;
    // Lookups run in field order and each failure jumps past the constructor call, so the object
    // is only created once all five child views exist.
    missingId: {
      id = R.id.card_view_0123;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view_0124;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Reuses the root as the content layout instead of looking it up; the same cast is repeated
      // for the root argument below.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title_view_0127;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new CardImageBinding((LinearLayout) rootView, cardView, imageView, secondImage,
          contentLayout, titleView, subtitleView);
    }
    // id still holds the ID from the failed lookup, which turns the error into a readable resource
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
