/*
 * Binds the item_info layout, a RelativeLayout row with a title, a divider, an icon, a subtitle
 * and a detail text. inflate creates the tree and hands it to bind. bind looks the children up in
 * that order and uses the root itself as container. A missing child stops bind with a
 * NullPointerException that names its id, so every field of a returned binding is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cartGiftChangeTextView;

  /**
   * Typed as plain View, so whatever class the layout uses for R.id.divider is accepted without a
   * cast failure.
   */
  @NonNull
  public final View cartGiftDivider;

  @NonNull
  public final ImageView icon;

  /**
   * Same RelativeLayout object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  /**
   * The title parameter, found under R.id.title, is stored in cartGiftChangeTextView; the other
   * parameters go to fields of the same name.
   */
  private ItemInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull View divider, @NonNull ImageView icon, @NonNull RelativeLayout container,
      @NonNull TextView subtitle, @NonNull TextView detail) {
    this.rootView = rootView;
    this.cartGiftChangeTextView = title;
    this.cartGiftDivider = divider;
    this.icon = icon;
    this.container = container;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params. The root is attached once below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a null result breaks out with id naming that view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the icon is
      // found and before subtitle and detail are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      return new ItemInfoBinding((RelativeLayout) rootView, title, divider, icon, container,
          subtitle, detail);
    }
    // Example: if title and divider exist but icon is missing, id is R.id.icon and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
