/*
 * Binds the item_with_controls layout, a RelativeLayout row with an image, six TextViews, a
 * separator and a nested control panel. inflate creates the tree, and bind resolves each child by
 * id in a fixed sequence. The nested panel is found as a plain View and then bound through
 * ControlPanelBinding.bind, so this binding holds a second binding object rather than the panel's
 * raw views. Any missing child, here or inside the panel, stops construction with a
 * NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import ru.rennovo.client.R;

public final class ItemWithControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View cartDishDivider;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView cartDishModifiers;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView description;

  /**
   * Holds the nested binding; reach the panel's buttons and count through controls.minus,
   * controls.count and controls.plus, and the panel itself through controls.getRoot().
   */
  @NonNull
  public final ControlPanelBinding controls;

  /**
   * The view found under title_00ca is stored in cartDishModifiers and the one under separator in
   * cartDishDivider; argument order must match bind exactly, because several arguments share the
   * TextView type.
   */
  private ItemWithControlsBinding(@NonNull RelativeLayout rootView, @NonNull View separator,
      @NonNull ShapeableImageView image, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView price, @NonNull TextView rating, @NonNull TextView status,
      @NonNull TextView description, @NonNull ControlPanelBinding controls) {
    this.rootView = rootView;
    this.cartDishDivider = separator;
    this.image = image;
    this.cartDishModifiers = title;
    this.subtitle = subtitle;
    this.price = price;
    this.rating = rating;
    this.status = status;
    this.description = description;
    this.controls = controls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_with_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithControlsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    // id always names the lookup in progress, so a break reports the first child, in this order,
    // that could not be found.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.image_00c9;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_00ca;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle_00cb;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // Runs only after the panel view is found here; if one of the panel's own children is
      // missing, ControlPanelBinding.bind throws its own exception naming that child, not an id
      // from this layout.
      ControlPanelBinding binding_controls = ControlPanelBinding.bind(controls);

      return new ItemWithControlsBinding((RelativeLayout) rootView, separator, image, title,
          subtitle, price, rating, status, description, binding_controls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
