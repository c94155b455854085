/*
 * Typed holder for the card_profile layout, whose root is a CardView. inflate creates the tree and
 * passes it to bind. bind resolves thirteen child views by ID, one after another, and stops at the
 * first absent one with a NullPointerException carrying that ID's resource name. The constructor
 * then maps the looked-up views onto public fields whose names differ from the IDs they were found
 * by, so the lookup order and this mapping must be kept in step when the layout changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import ru.rennovo.client.R;

public final class CardProfileBinding implements ViewBinding {
  private final CardView root;

  /**
   * Holds the text view found under R.id.title_view_04fa.
   */
  public final TextView restaurantChipCookTime;

  /**
   * Holds the text view found under R.id.subtitle_view_04fd.
   */
  public final TextView restaurantChipDelivery;

  /**
   * Holds the text view found under R.id.date_view.
   */
  public final TextView restaurantChipDeliveryPrice;

  /**
   * Holds the text view found under R.id.price_view.
   */
  public final TextView restaurantChipMinOrderSum;

  /**
   * Holds the text view found under R.id.description_view.
   */
  public final TextView restaurantAddress;

  public final LinearLayout detailsLayout;

  public final RelativeLayout footerLayout;

  public final TextView nameView;

  public final ImageView avatarImage;

  public final TextView statusView;

  public final ShapeableImageView photoView;

  public final TextView locationView;

  /**
   * Holds the text view found under R.id.count_view.
   */
  public final TextView restaurantRating;

  /**
   * Parameters are named after the layout IDs and are assigned to the differently named fields
   * below; their positional order must match the call at the end of bind.
   */
  private CardProfileBinding(CardView root, TextView titleView, TextView subtitleView,
      TextView dateView, TextView priceView, TextView descriptionView,
      LinearLayout detailsLayout, RelativeLayout footerLayout, TextView nameView,
      ImageView avatarImage, TextView statusView, ShapeableImageView photoView,
      TextView locationView, TextView countView) {
    this.root = root;
    this.restaurantChipCookTime = titleView;
    this.restaurantChipDelivery = subtitleView;
    this.restaurantChipDeliveryPrice = dateView;
    this.restaurantChipMinOrderSum = priceView;
    this.restaurantAddress = descriptionView;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.nameView = nameView;
    this.avatarImage = avatarImage;
    this.statusView = statusView;
    this.photoView = photoView;
    this.locationView = locationView;
    this.restaurantRating = countView;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CardProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach the view; addView adds it only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardProfileBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so when a view is missing the block is left with that ID; for
    // example, an absent price view skips all lookups after it and reports id/price_view.
    missingId: {
      id = R.id.title_view_04fa;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view_04fd;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.avatar_image_0509;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // The generic lookup casts to the declared type, so a view with this ID that is not a
      // ShapeableImageView throws ClassCastException rather than the missing-view error.
      ShapeableImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.location_view;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The root is cast to CardView here; any other root type fails with ClassCastException after
      // all thirteen lookups have succeeded.
      return new CardProfileBinding((CardView) rootView, titleView, subtitleView, dateView,
          priceView, descriptionView, detailsLayout, footerLayout, nameView, avatarImage,
          statusView, photoView, locationView, countView);
    }
    // Builds the error text from the last assigned id, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
