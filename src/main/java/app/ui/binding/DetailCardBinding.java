/*
 * Binds the detail_card layout: a RelativeLayout root holding a CardView, one ImageView and six
 * TextViews. inflate creates the tree and hands it to bind. bind looks up all eight children in a
 * fixed order, then passes them positionally to the private constructor. Several field names do
 * not match the ids they come from, so the constructor's parameter names are the reliable map from
 * id to field. A missing child gives a NullPointerException naming the first absent id.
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

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView cartGroupOrderOpenAction;

  @NonNull
  public final TextView cartGroupOrderLeaveAction;

  @NonNull
  public final TextView cartGroupOrderSumTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView cartGroupOrderSumText;

  @NonNull
  public final TextView cartGroupOrderDoneTitle;

  @NonNull
  public final TextView cartGroupOrderDoneText;

  /**
   * Arguments must arrive in exactly this order. detail_title_text goes to
   * cartGroupOrderOpenAction, subtitle_text to cartGroupOrderLeaveAction, text_first to
   * cartGroupOrderSumTitle, text_second to cartGroupOrderSumText, text_third to
   * cartGroupOrderDoneTitle and text_fourth to cartGroupOrderDoneText.
   */
  private DetailCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView textFirst,
      @NonNull ImageView imageView, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.card = card;
    this.cartGroupOrderOpenAction = titleText;
    this.cartGroupOrderLeaveAction = subtitleText;
    this.cartGroupOrderSumTitle = textFirst;
    this.imageView = imageView;
    this.cartGroupOrderSumText = textSecond;
    this.cartGroupOrderDoneTitle = textThird;
    this.cartGroupOrderDoneText = textFourth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params for the root and is told not to
    // attach. When attachToParent is true, the root is attached once below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order. Each one sets id first, so a break leaves
      // id naming the missing view.
      id = R.id.detail_card_view;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.detail_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The only non-text child besides the card. It is cast to ImageView through
      // findChildViewById's generic return, so a different view class under image_view throws
      // ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed, so a root of
      // another type shows up as ClassCastException, not as a missing-id error.
      return new DetailCardBinding((RelativeLayout) rootView, card, titleText, subtitleText,
          textFirst, imageView, textSecond, textThird, textFourth);
    }
    // Example: if every view through text_third exists but text_fourth does not, id is
    // R.id.text_fourth and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
