/*
 * Binds the item_checkable_card layout to typed fields: a container, an image, a title and a
 * checkbox. bind finds the four children in that order and throws on the first one absent. inflate
 * only builds the tree and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * Binds R.layout.item_checkable_card.
 */
public final class CheckableCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox paymentSplitCheckBox;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private CheckableCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout paymentContainer, @NonNull ImageView thumbnailImage, @NonNull TextView titleText, @NonNull CheckBox paymentSplitCheckBox) {
    this.rootView = rootView;
    this.paymentContainer = paymentContainer;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.paymentSplitCheckBox = paymentSplitCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attachment here; the view is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_checkable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableCardBinding bind(@NonNull View rootView) {
    // Each failing lookup throws at once with the resource name of its id, so later children are
    // not searched.
    LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, R.id.payment_container);
    if (paymentContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.payment_container));
    }
    ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, R.id.thumbnail_image);
    if (thumbnailImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thumbnail_image));
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text));
    }
    // The field paymentSplitCheckBox comes from id split_checkbox, so the layout must keep that id
    // name for this lookup to succeed.
    CheckBox paymentSplitCheckBox = ViewBindings.findChildViewById(rootView, R.id.split_checkbox);
    if (paymentSplitCheckBox == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.split_checkbox));
    }
    // The LinearLayout cast runs last, after all four children were found.
    return new CheckableCardBinding((LinearLayout) rootView, paymentContainer, thumbnailImage, titleText, paymentSplitCheckBox);
  }
}
