/*
 * Binds the review card layout, whose root is a CardView that is also exposed as the public
 * cardView field. inflate builds the layout and hands it to bind, which checks the required ids
 * one by one and keeps the id being sought in a local. On the first null result, bind throws a
 * NullPointerException with that id's resource name. Once all lookups pass, the views reach the
 * private constructor positionally and end up in public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ReviewCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout supplierOrderSumContainer;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  /**
   * The parameters include seven TextViews, two ImageViews and two LinearLayouts. Swapping two of
   * the same type in bind compiles cleanly but wires the wrong views to the fields.
   */
  private ReviewCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView coverImage, @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull TextView detailText, @NonNull LinearLayout footerLayout,
      @NonNull RelativeLayout infoLayout, @NonNull ImageView badgeImage,
      @NonNull LinearLayout ratingLayout, @NonNull RatingBar ratingBar,
      @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.countText = countText;
    this.dateText = dateText;
    this.detailText = detailText;
    // supplierOrderSumContainer receives the view found under footer_layout_05b8.
    this.supplierOrderSumContainer = footerLayout;
    this.infoLayout = infoLayout;
    this.badgeImage = badgeImage;
    this.ratingLayout = ratingLayout;
    this.ratingBar = ratingBar;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. Attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.review_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // count_text is checked first, so it is the id reported whenever it is missing. For example,
      // with count_text and rating_bar both absent, the message names count_text.
      id = R.id.count_text;
      // Because findChildViewById is generic, a view with this id but a different class causes a
      // ClassCastException at the assignment instead of a null.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.info_layout_05b4;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.date_text_05b5;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detail_text_05b6;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.footer_layout_05b8;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.price_text_05ba;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_05bb;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title_text_05be;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The CardView cast runs after title_text_05be and before action_text. A non-CardView root
      // with every earlier id present fails here with ClassCastException, so the check for a
      // missing action_text is never reached.
      CardView cardView = (CardView) rootView;

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ReviewCardBinding((CardView) rootView, cardView, coverImage, countText, dateText,
          detailText, footerLayout, infoLayout, badgeImage, ratingLayout, ratingBar, priceText,
          subtitleText, titleText, actionText);
    }
    // id still holds the id assigned just before the failed lookup, so getResourceName yields the
    // missing view's name, not the last one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
